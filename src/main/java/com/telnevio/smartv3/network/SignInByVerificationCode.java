package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the verification-code sign-in path with four keys: user name, verification code, project
 * id and country. It matches Signin except that the code key takes the place of the password key.
 */
public final class SignInByVerificationCode {
    @NonNull2
    public static final String URL = "/appuser/signin_verification_code";

    @NonNull2
    public static final String USER_NAME = "userName";
    @NonNull2
    public static final String VERIFICATION_CODE = "verificationCode";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String COUNTRY = "country";

    private SignInByVerificationCode() {
    }

    @NonNull2
    public static final SignInByVerificationCode INSTANCE = new SignInByVerificationCode();
}
