/*
 * Holds just the relative path for the blood oxygen upload request and one shared instance of this
 * class.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadBloodOxygen {
    @NonNull2 public static final String URL = "/ble_blood_oxygen/upload";

    @NonNull2 public static final UploadBloodOxygen INSTANCE = new UploadBloodOxygen();

    private UploadBloodOxygen() {
    }
}
