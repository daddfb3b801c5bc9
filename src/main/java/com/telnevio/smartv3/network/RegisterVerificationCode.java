/*
 * Pairs the register-by-verification-code path with six keys: user name, code, password, a second
 * password, nick name and project id.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class RegisterVerificationCode {
    @NonNull2
    public static final String URL = "/appuser/register_verification_code";

    @NonNull2
    public static final String USER_NAME = "userName";
    @NonNull2
    public static final String VERIFICATION_CODE = "verificationCode";
    @NonNull2
    public static final String PASSWORD = "password";
    /**
     * A separate key from PASSWORD, so both values travel under their own names. This class does
     * no comparison of the two.
     */
    @NonNull2
    public static final String VERIFY_PASSWORD = "verifyPassword";
    @NonNull2
    public static final String NICK_NAME = "nickName";
    @NonNull2
    public static final String PROJECT_ID = "projectId";

    private RegisterVerificationCode() {
    }

    @NonNull2
    public static final RegisterVerificationCode INSTANCE = new RegisterVerificationCode();
}
