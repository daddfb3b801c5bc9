package com.galnevex.businesssdk.login;

/** What a successful external login hands to its callback. */
public class LoginStatus {
}
