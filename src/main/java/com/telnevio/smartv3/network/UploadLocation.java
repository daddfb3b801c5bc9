/*
 * Holds just the relative path for the location upload request; no parameter keys are defined
 * here.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadLocation {
    @NonNull2 public static final String URL = "/ble_location/upload";

    @NonNull2 public static final UploadLocation INSTANCE = new UploadLocation();

    private UploadLocation() {
    }
}
