/*
 * Holds only the relative path for the hrv upload request and a single shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadHrv {
    @NonNull2 public static final String URL = "/ble_hrv/upload";

    @NonNull2 public static final UploadHrv INSTANCE = new UploadHrv();

    private UploadHrv() {
    }
}
