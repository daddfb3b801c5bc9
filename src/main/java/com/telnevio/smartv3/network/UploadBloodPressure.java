/*
 * Holds just the relative path for the blood pressure upload request; the private constructor
 * keeps INSTANCE the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadBloodPressure {
    @NonNull2 public static final String URL = "/ble_blood_pressure/upload";

    @NonNull2 public static final UploadBloodPressure INSTANCE = new UploadBloodPressure();

    private UploadBloodPressure() {
    }
}
