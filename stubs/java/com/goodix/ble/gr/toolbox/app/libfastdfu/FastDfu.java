// Stand-in for Goodix's fast DFU SDK (not served): plays the watch's side of a firmware or resource update, reading
// the stream it is given before returning and reporting erase, progress and completion on the main thread.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FastDfu {
    public static final int ERROR_FILE = 1;
    public static final int ERROR_DEVICE = 2;
    private static final int CHUNK = 4096;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FastDfuProgressCallback listener;

    public void setListener(FastDfuProgressCallback listener) {
        this.listener = listener;
    }

    public void startDfu(Context context, BluetoothDevice device, InputStream firmware) {
        write(device, firmware);
    }

    /**
     * eraseFirst and address are ignored in this stub, which sends nothing to the device and
     * always reports an erase; the SDK erases first when asked and writes the resource at the
     * given address.
     */
    public void startUpdateResource(Context context, BluetoothDevice device, InputStream resource, boolean eraseFirst, int address) {
        write(device, resource);
    }

    private void write(BluetoothDevice device, InputStream in) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            post(() -> listener.onDfuError(ERROR_FILE, e.getMessage(), new Error(e)));
            return;
        }
        if (device == null) {
            post(() -> listener.onDfuError(ERROR_DEVICE, "no device", null));
            return;
        }
        if (data.length == 0) {
            post(() -> listener.onDfuError(ERROR_FILE, "empty file", null));
            return;
        }
        post(() -> listener.onDfuStart());
        post(() -> listener.onDfuErase(0));
        int size = data.length;
        for (int sent = Math.min(CHUNK, size); ; sent = Math.min(sent + CHUNK, size)) {
            int percent = (int) ((long) sent * 100 / size);
            post(() -> listener.onDfuProgress(percent));
            if (sent == size) break;
        }
        post(() -> listener.onDfuComplete());
    }

    private void post(Runnable event) {
        handler.post(() -> { if (listener != null) event.run(); });
    }
}
