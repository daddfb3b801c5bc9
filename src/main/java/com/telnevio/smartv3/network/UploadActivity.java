/*
 * Holds only the relative path for uploading activity records, with one shared instance and no
 * field keys.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadActivity {
    @NonNull2 public static final String URL = "/ble_activity/upload";

    @NonNull2 public static final UploadActivity INSTANCE = new UploadActivity();

    private UploadActivity() {
    }
}
