/*
 * Holds the relative path /ble_extra_pack_version/latest and seven keys, one per pack version plus
 * languageCode and valid, without the bleName or flag keys the latest_ui and latest_font classes
 * carry.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class ExtraPackVersionLatest {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/latest";

    @NonNull
    public final static String LANGUAGE_CODE = "languageCode";

    @NonNull
    public final static String UI_PACK_VERSION = "uiPackVersion";

    @NonNull
    public final static String LANGUAGE_PACK_VERSION = "languagePackVersion";

    @NonNull
    public final static String FIRMWARE_VERSION = "firmwareVersion";

    /**
     * GPS_PACK_VERSION here is gpsPackVersion, while BleExtraPackVersionGPSFirmware uses
     * agpsVersion for the same constant name.
     */
    @NonNull
    public final static String GPS_PACK_VERSION = "gpsPackVersion";

    @NonNull
    public final static String NETWORK_PACK_VERSION = "networkPackVersion";

    @NonNull
    public final static String VALID = "valid";

    @NonNull
    public final static ExtraPackVersionLatest INSTANCE = new ExtraPackVersionLatest();

    private ExtraPackVersionLatest() {
    }
}
