// Stand-in for Realtek's OTA SDK (not served): plays the watch's side of an update over GATT, reading the
// firmware file it is given in chunks and reporting progress, then completion (or an error for a missing or empty file).
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;

public class GattDfuAdapter extends DfuAdapter {
    private static final int CHUNK = 4096;
    private static GattDfuAdapter instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private int session;

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        int current = ++session;
        handler.post(() -> report(current, () -> callback.onStateChanged(STATE_INIT_OK)));
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        int current = session;
        handler.post(() -> report(current, () -> {
            otaDeviceInfo = new OtaDeviceInfo(params.getAddress());
            callback.onStateChanged(STATE_PREPARED);
        }));
        return params.getAddress() != null;
    }

    public OtaDeviceInfo getOtaDeviceInfo() { return otaDeviceInfo; }

    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean checkBattery) {
        int current = session;
        File file = config.getFilePath() == null ? null : new File(config.getFilePath());
        if (file == null || !file.isFile() || file.length() == 0) {
            handler.post(() -> report(current, () -> callback.onError(ERROR_TYPE_FILE, 0)));
            return false;
        }
        long size = file.length();
        long start = System.currentTimeMillis();
        // Only the file's length is used here: every progress step is posted at once, and no data
        // is read or sent, whereas the real adapter sends the image to the connected watch over
        // GATT.
        for (long sent = Math.min(CHUNK, size); ; sent = Math.min(sent + CHUNK, size)) {
            long done = sent;
            handler.post(() -> report(current, () -> callback.onProgressChanged(new DfuProgressInfo(done, size))));
            if (sent == size) break;
        }
        handler.post(() -> report(current, () ->
                callback.onProcessStateChanged(PROCESS_STATE_COMPLETED, new Throughput(size, System.currentTimeMillis() - start))));
        return true;
    }

    /** Stops what is under way: nothing more is reported for it. */
    public void abort() {
        session++;
    }

    public void close() {
        session++;
        callback = null;
        otaDeviceInfo = null;
    }

    private void report(int forSession, Runnable action) {
        if (forSession == session && callback != null) action.run();
    }
}
