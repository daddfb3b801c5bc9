/*
 * Holds only the relative path for the heart rate upload request, exposed with a single shared
 * instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadHeartRate {
    @NonNull2 public static final String URL = "/ble_heart_rate/upload";

    @NonNull2 public static final UploadHeartRate INSTANCE = new UploadHeartRate();

    private UploadHeartRate() {
    }
}
