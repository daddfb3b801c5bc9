/*
 * Holds the relative path /ble_extra_pack_version/latest_agps and nine key names.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleExtraPackVersionGPSFirmware {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/latest_agps";

    /**
     * VERSION holds firmwareVersion, the value other classes name FIRMWARE_VERSION, so this
     * constant name does not match its string.
     */
    @NonNull
    public final static String VERSION = "firmwareVersion";

    @NonNull
    public final static String VALID = "valid";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static String GPS_PACK_VERSION = "agpsVersion";

    @NonNull
    public final static String MAC_ADDRESS = "mac";

    /**
     * PROJECT_ID here is pid, not projectId as in AppVersionLatest, and MAC_ADDRESS is mac, not
     * macAddress as in ChangeDeviceState.
     */
    @NonNull
    public final static String PROJECT_ID = "pid";

    @NonNull
    public final static String APP_PLATFORM = "appPlatform";

    @NonNull
    public final static String APP_VERSION = "appVersion";

    @NonNull
    public final static BleExtraPackVersionGPSFirmware INSTANCE = new BleExtraPackVersionGPSFirmware();

    private BleExtraPackVersionGPSFirmware() {
    }
}
