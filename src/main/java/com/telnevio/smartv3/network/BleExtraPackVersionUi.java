/*
 * Holds the relative path /ble_extra_pack_version/latest_ui with the keys bleName,
 * firmwareVersion, valid and flag; it differs from BleExtraPackVersionFont only in the path and
 * the order of declarations.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleExtraPackVersionUi {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/latest_ui";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String FIRMWARE_VERSION = "firmwareVersion";

    @NonNull
    public final static String VALID = "valid";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static BleExtraPackVersionUi INSTANCE = new BleExtraPackVersionUi();

    private BleExtraPackVersionUi() {
    }
}
