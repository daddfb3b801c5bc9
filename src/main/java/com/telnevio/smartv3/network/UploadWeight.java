/*
 * Holds only the relative path for the weight upload request and one shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadWeight {
    @NonNull2 public static final String URL = "/ble_weight/upload";

    @NonNull2 public static final UploadWeight INSTANCE = new UploadWeight();

    private UploadWeight() {
    }
}
