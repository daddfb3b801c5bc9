package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/appuser/set_email" with four keys: identity, verification code, email and
 * country, plus one shared instance.
 */
public final class SetEmail {
    @NonNull2
    public static final String URL = "/appuser/set_email";

    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String VERIFICATION_CODE = "verificationCode";
    @NonNull2
    public static final String EMAIL = "email";
    @NonNull2
    public static final String COUNTRY = "country";

    private SetEmail() {
    }

    @NonNull2
    public static final SetEmail INSTANCE = new SetEmail();
}
