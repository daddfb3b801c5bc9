/*
 * Pairs the path "/appuser/reset_password" with four keys: user name, verification code, the new
 * password and project id. There is no second confirmation key, unlike RegisterVerificationCode.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class ResetPassword {
    @NonNull2
    public static final String URL = "/appuser/reset_password";

    @NonNull2
    public static final String USER_NAME = "userName";
    @NonNull2
    public static final String VERIFICATION_CODE = "verificationCode";
    @NonNull2
    public static final String PASSWORD = "password";
    @NonNull2
    public static final String PROJECT_ID = "projectId";

    private ResetPassword() {
    }

    @NonNull2
    public static final ResetPassword INSTANCE = new ResetPassword();
}
