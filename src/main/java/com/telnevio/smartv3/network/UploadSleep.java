/*
 * Holds only the relative path for the sleep upload request and one shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadSleep {
    @NonNull2 public static final String URL = "/ble_sleep/upload";

    @NonNull2 public static final UploadSleep INSTANCE = new UploadSleep();

    private UploadSleep() {
    }
}
