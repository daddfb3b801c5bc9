/*
 * Holds the relative path /ble_extra_pack_version/latest_font and the keys bleName,
 * firmwareVersion, flag and valid, the same four keys that BleExtraPackVersionUi and
 * BleExtraPackVersionLanguage define for their own paths.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleExtraPackVersionFont {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/latest_font";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String FIRMWARE_VERSION = "firmwareVersion";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static String VALID = "valid";

    @NonNull
    public final static BleExtraPackVersionFont INSTANCE = new BleExtraPackVersionFont();

    private BleExtraPackVersionFont() {
    }
}
