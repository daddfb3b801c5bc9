/*
 * Holds only the relative path for uploading a service call log, plus the single INSTANCE that the
 * private constructor allows.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadServiceCallLog {
    @NonNull2
    public static final String URL = "/baiduApi/uploadServiceCallLog";

    @NonNull2
    public static final UploadServiceCallLog INSTANCE = new UploadServiceCallLog();

    private UploadServiceCallLog() {
    }
}
