/*
 * Holds the relative path /ble_firmware_version/list and one key, firmwareId, with a private
 * constructor so INSTANCE is the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleFirmwareVersionList {
    @NonNull
    public final static String URL = "/ble_firmware_version/list";

    @NonNull
    public final static String FIRMWARE_ID = "firmwareId";

    @NonNull
    public final static BleFirmwareVersionList INSTANCE = new BleFirmwareVersionList();

    private BleFirmwareVersionList() {
    }
}
