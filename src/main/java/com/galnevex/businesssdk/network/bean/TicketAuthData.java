package com.galnevex.businesssdk.network.bean;

/** An answer of the content server, read by Gson; the app reads none of its fields. */
public class TicketAuthData {
}
