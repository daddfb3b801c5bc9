/*
 * Holds the relative path /ble_extra_pack_version/languages, not a latest_ path like its sibling
 * classes, with the keys valid, bleName, flag and firmwareVersion and a single INSTANCE object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleExtraPackVersionLanguage {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/languages";

    @NonNull
    public final static String VALID = "valid";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static String FIRMWARE_VERSION = "firmwareVersion";

    @NonNull
    public final static BleExtraPackVersionLanguage INSTANCE = new BleExtraPackVersionLanguage();

    private BleExtraPackVersionLanguage() {
    }
}
