package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/appuser/signin" with four keys: user name, password, project id and country. It
 * shares three key strings with SignInByVerificationCode.
 */
public final class Signin {
    @NonNull2
    public static final String URL = "/appuser/signin";

    @NonNull2
    public static final String USER_NAME = "userName";
    @NonNull2
    public static final String PASSWORD = "password";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String COUNTRY = "country";

    private Signin() {
    }

    @NonNull2
    public static final Signin INSTANCE = new Signin();
}
