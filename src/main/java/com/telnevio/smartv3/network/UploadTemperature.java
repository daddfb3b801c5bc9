/*
 * Holds only the relative path for the temperature upload request and one shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadTemperature {
    @NonNull2 public static final String URL = "/ble_temperature/upload";

    @NonNull2 public static final UploadTemperature INSTANCE = new UploadTemperature();

    private UploadTemperature() {
    }
}
