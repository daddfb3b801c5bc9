// Stand-in for JieLi's watch tool (not served): plays the watch's side of a firmware update over the
// BluetoothHelper link, checking then writing the file it is given and reporting progress and completion.
package com.jieli.watchtesttool.tool.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper;

import java.io.File;

public class OTAManager {
    public static final int ERROR_FILE = 1;
    public static final int ERROR_NOT_CONNECTED = 2;
    private static final int CHUNK = 4096;

    /** The settings of the next update. */
    public static class BluetoothOption {
        private String firmwareFilePath;

        public String getFirmwareFilePath() { return firmwareFilePath; }
        public void setFirmwareFilePath(String path) { firmwareFilePath = path; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothHelper helper;
    private final BluetoothOption option = new BluetoothOption();
    private boolean ota;
    private boolean released;

    public OTAManager(Context context) {
        helper = BluetoothHelper.getInstance(context);
    }

    public BluetoothOption getBluetoothOption() { return option; }

    public boolean isOTA() { return ota; }

    public void registerBluetoothCallback(BtEventCallback callback) {
        helper.registerBtEventCallback(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        helper.unregisterBtEventCallback(callback);
    }

    public void startOTA(IUpgradeCallback callback) {
        String path = option.getFirmwareFilePath();
        File file = path == null ? null : new File(path);
        if (helper.getConnectedDevice() == null) {
            post(() -> callback.onError(new BaseError(ERROR_NOT_CONNECTED, "device not connected")));
            return;
        }
        if (file == null || !file.isFile() || file.length() == 0) {
            post(() -> callback.onError(new BaseError(ERROR_FILE, "firmware file missing or empty: " + path)));
            return;
        }
        ota = true;
        post(callback::onStartOTA);
        post(() -> callback.onProgress(0, 100f));
        long size = file.length();
        // No bytes reach the watch in this stub; the loop only posts a percentage for each
        // 4096-byte step of the file's length (10000 bytes gives 40.96, 81.92, then 100), while
        // the SDK sends the file and reports as it goes.
        for (long sent = Math.min(CHUNK, size); ; sent = Math.min(sent + CHUNK, size)) {
            float percent = sent * 100f / size;
            post(() -> callback.onProgress(1, percent));
            if (sent == size) break;
        }
        post(() -> {
            ota = false;
            callback.onStopOTA();
        });
    }

    /** Stops reporting: an update under way reports nothing more. */
    public void release() {
        released = true;
        ota = false;
    }

    private void post(Runnable event) {
        handler.post(() -> { if (!released) event.run(); });
    }
}
