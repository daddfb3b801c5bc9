/*
 * Holds the relative path /pay/changeDeviceState and the keys macAddress, bleName, state and flag;
 * its MAC key value is macAddress, whereas BleExtraPackVersionGPSFirmware uses mac for the same
 * constant name.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class ChangeDeviceState {
    @NonNull
    public final static String URL = "/pay/changeDeviceState";

    @NonNull
    public final static String MAC_ADDRESS = "macAddress";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String STATE = "state";

    @NonNull
    public final static String FLAG = "flag";

    @NonNull
    public final static ChangeDeviceState INSTANCE = new ChangeDeviceState();

    private ChangeDeviceState() {
    }
}
