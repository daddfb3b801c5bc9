// Stand-in for Bluetrum's OTA SDK (not served): the events of the update link.
package com.bluetrum.abota.bluetooth;

import android.bluetooth.BluetoothGatt;

public interface BluetoothEventListener {
    void onBluetoothReady();
    void onReceive(byte[] data);
    void onSend(byte[] data);
    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);
}
