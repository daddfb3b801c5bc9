// Stand-in for JieLi's OTA SDK (not served): the link events an OTA manager passes on.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    public void onAdapterStatus(boolean enabled) {}

    /** status: 1 connected, 0 disconnected. */
    public void onConnection(BluetoothDevice device, int status) {}
}
