// Stand-in for JieLi's watch tool (not served): the link to the watch for an update; connecting to a device
// reports it connected to the listeners and to the OTA managers on the main thread.
package com.jieli.watchtesttool.tool.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;

import java.util.ArrayList;
import java.util.List;

public class BluetoothHelper {
    private static BluetoothHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothEventListener> listeners = new ArrayList<>();
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private BluetoothDevice connected;

    public static synchronized BluetoothHelper getInstance(Context context) {
        if (instance == null) instance = new BluetoothHelper();
        return instance;
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        listeners.remove(listener);
    }

    public void registerBtEventCallback(BtEventCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBtEventCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public BluetoothDevice getConnectedDevice() { return connected; }

    public boolean connectDevice(BluetoothDevice device) {
        if (device == null) return false;
        // No Bluetooth link is opened in this stub: any non-null device is only marked connected
        // on the main thread and announced, so this always returns true for it; the tool's helper
        // connects to the device first.
        handler.post(() -> {
            connected = device;
            notifyConnection(device, 1);
        });
        return true;
    }

    public void disconnectDevice() {
        BluetoothDevice device = connected;
        connected = null;
        if (device != null) notifyConnection(device, 0);
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        for (BluetoothEventListener listener : new ArrayList<>(listeners)) listener.onConnection(device, status);
        for (BtEventCallback callback : new ArrayList<>(callbacks)) callback.onConnection(device, status);
    }

    /** Drops the link and every listener; the next getInstance makes a new helper. */
    public void destroy() {
        disconnectDevice();
        listeners.clear();
        callbacks.clear();
        synchronized (BluetoothHelper.class) {
            if (instance == this) instance = null;
        }
    }
}
