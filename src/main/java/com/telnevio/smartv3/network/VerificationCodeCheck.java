/*
 * Constants for checking a verification code: the relative path and the three field keys,
 * userName, projectId and verificationCode, that a caller fills in.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class VerificationCodeCheck {
    @NonNull2 public static final String URL = "/verification_code/verification";
    @NonNull2 public static final String USER_NAME = "userName";
    @NonNull2 public static final String PROJECT_ID = "projectId";
    @NonNull2 public static final String VERIFICATION_CODE = "verificationCode";

    @NonNull2 public static final VerificationCodeCheck INSTANCE = new VerificationCodeCheck();

    private VerificationCodeCheck() {
    }
}
