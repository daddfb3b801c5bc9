/*
 * Pairs the path "/ble_device_mac/spark/exist" with three key names: flag, MAC address and BLE
 * name. The MAC key's text is "mac", not "macAddress" as in UpdateDevice2.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetSparkAuthorize {
    @NonNull2
    public static final String URL = "/ble_device_mac/spark/exist";
    @NonNull2
    public static final String FLAG = "flag";
    @NonNull2
    public static final String MAC_ADDRESS = "mac";
    @NonNull2
    public static final String BLE_NAME = "bleName";

    /**
     * Private, so other classes reach this type only through INSTANCE.
     */
    private GetSparkAuthorize() {
    }

    @NonNull2
    public static final GetSparkAuthorize INSTANCE = new GetSparkAuthorize();
}
