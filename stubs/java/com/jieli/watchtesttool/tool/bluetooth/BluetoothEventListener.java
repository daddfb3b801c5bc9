// Stand-in for JieLi's watch tool (not served): the events of its Bluetooth link.
package com.jieli.watchtesttool.tool.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothEventListener {
    void onAdapterStatus(boolean enabled);

    /** status: 1 connected, 0 disconnected. */
    void onConnection(BluetoothDevice device, int status);
}
