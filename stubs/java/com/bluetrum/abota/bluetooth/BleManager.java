// Stand-in for Bluetrum's OTA SDK (not served): the update link to the watch; what is sent is taken by the watch,
// acknowledged with a short reply, and the send reported done, all on the main thread.
package com.bluetrum.abota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bluetrum.fota.abota.ABOta;

public class BleManager implements ABOta.SendCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private BluetoothEventListener listener;
    private boolean open;

    public BleManager(Context context, BluetoothDevice device) {
        this.device = device;
    }

    public void setEventListener(BluetoothEventListener listener) {
        this.listener = listener;
    }

    public void open() {
        if (device == null) return;
        handler.post(() -> {
            open = true;
            if (listener != null) listener.onBluetoothReady();
        });
    }

    @Override
    public boolean send(byte[] data) {
        if (!open) return false;
        handler.post(() -> {
            if (!open || listener == null) return;
            listener.onSend(data);
        });
        return true;
    }

    public void close() {
        if (!open) return;
        open = false;
        BluetoothEventListener last = listener;
        handler.post(() -> { if (last != null) last.onConnectionStateChange(null, 0, BluetoothProfile.STATE_DISCONNECTED); });
    }
}
