/*
 * Holds the relative path /ble_firmware/check and the keys projectId, bleName and flag as static
 * final strings, with a private constructor so INSTANCE is the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleFirmwareCheck {
    @NonNull
    public final static String URL = "/ble_firmware/check";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static BleFirmwareCheck INSTANCE = new BleFirmwareCheck();

    private BleFirmwareCheck() {
    }
}
