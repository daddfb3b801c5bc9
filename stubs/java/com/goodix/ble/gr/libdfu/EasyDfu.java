// Stand-in for Goodix's DFU SDK (not served): plays the watch's side of an A/B update, reading the two images it is
// given and reporting start, progress and completion on the main thread (an error for an empty image).
package com.goodix.ble.gr.libdfu;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EasyDfu {
    private static final int CHUNK = 4096;

    public interface DfuEvent {
        void onDfuStart();
        void onDfuProgress(int progress);
        void onDfuComplete();
        void onDfuError(String tag, Error error);
        void onDfuErrorFirmwareOverlay();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuEvent listener;

    public void setListener(DfuEvent listener) {
        this.listener = listener;
    }

    /** Writes the boot image [a] and the application image [b]; both are read before this returns. */
    public boolean startDfuInABMode(InputStream a, InputStream b) {
        byte[] first;
        byte[] second;
        try {
            first = readAll(a);
            second = readAll(b);
        } catch (IOException e) {
            post(() -> listener.onDfuError("read", new Error(e.getMessage())));
            return false;
        }
        post(() -> listener.onDfuStart());
        if (first.length == 0 || second.length == 0) {
            post(() -> listener.onDfuError("file", new Error("empty firmware image")));
            return false;
        }
        long size = (long) first.length + second.length;
        for (long sent = Math.min(CHUNK, size); ; sent = Math.min(sent + CHUNK, size)) {
            int percent = (int) (sent * 100 / size);
            post(() -> listener.onDfuProgress(percent));
            if (sent == size) break;
        }
        post(() -> listener.onDfuComplete());
        return true;
    }

    private void post(Runnable event) {
        handler.post(() -> { if (listener != null) event.run(); });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
