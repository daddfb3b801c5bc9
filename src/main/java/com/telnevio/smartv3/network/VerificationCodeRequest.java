/*
 * Constants for requesting a verification code: the relative path and four field keys. The check
 * request shares the userName and projectId keys but sends verificationCode instead of language
 * and verificationType.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class VerificationCodeRequest {
    @NonNull2 public static final String URL = "/verification_code/request";
    @NonNull2 public static final String USER_NAME = "userName";
    @NonNull2 public static final String PROJECT_ID = "projectId";
    @NonNull2 public static final String LANGUAGE = "language";
    @NonNull2 public static final String VERIFICATION_TYPE = "verificationType";

    @NonNull2 public static final VerificationCodeRequest INSTANCE = new VerificationCodeRequest();

    private VerificationCodeRequest() {
    }
}
