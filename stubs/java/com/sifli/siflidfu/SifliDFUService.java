// Stand-in for SiFli's DFU SDK (not served): a bound service that plays the watch's side of an update, writing the
// image files it is given and broadcasting (locally) its state and progress, then completion or an error.
package com.sifli.siflidfu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.List;

public class SifliDFUService extends Service implements ISifliDFUService {
    public static final String BROADCAST_DFU_LOG = "com.sifli.siflidfu.BROADCAST_DFU_LOG";
    public static final String BROADCAST_DFU_STATE = "com.sifli.siflidfu.BROADCAST_DFU_STATE";
    public static final String BROADCAST_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS";
    public static final String EXTRA_LOG_MESSAGE = "com.sifli.siflidfu.EXTRA_LOG_MESSAGE";
    public static final String EXTRA_DFU_STATE = "com.sifli.siflidfu.EXTRA_DFU_STATE";
    public static final String EXTRA_DFU_STATE_RESULT = "com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT";
    public static final String EXTRA_DFU_PROGRESS = "com.sifli.siflidfu.EXTRA_DFU_PROGRESS";
    /** EXTRA_DFU_STATE values; a finished state carries EXTRA_DFU_STATE_RESULT 0 for success, else an error code. */
    public static final int DFU_STATE_STARTED = 1;
    public static final int DFU_STATE_FINISHED = 2;
    public static final int RESULT_FILE_ERROR = 1;
    private static final int CHUNK = 4096;

    public class SifliDFUBinder extends Binder {
        public ISifliDFUService getDfuService() { return SifliDFUService.this; }
    }

    private final IBinder binder = new SifliDFUBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) { return binder; }

    @Override
    public void startActionDFUNorExt(Context context, String address, List<DFUImagePath> images, int mode, int triggerMode) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        long size = 0;
        boolean valid = address != null && images != null && !images.isEmpty();
        if (valid) {
            for (DFUImagePath image : images) {
                File file = new File(image.getPath());
                if (!file.isFile() || file.length() == 0) valid = false;
                size += file.length();
            }
        }
        log(broadcasts, "DFU to " + address + ", " + (images == null ? 0 : images.size()) + " images, " + size + " bytes");
        state(broadcasts, DFU_STATE_STARTED, 0);
        if (!valid) {
            state(broadcasts, DFU_STATE_FINISHED, RESULT_FILE_ERROR);
            return;
        }
        long total = size;
        // All progress broadcasts are posted at once, computed from the file sizes alone. This
        // stub ignores mode and triggerMode and reads or sends no image data, whereas the real
        // service writes the images to the watch over Bluetooth.
        for (long sent = Math.min(CHUNK, total); ; sent = Math.min(sent + CHUNK, total)) {
            int percent = (int) (sent * 100 / total);
            handler.post(() -> broadcasts.sendBroadcast(new Intent(BROADCAST_DFU_PROGRESS).putExtra(EXTRA_DFU_PROGRESS, percent)));
            if (sent == total) break;
        }
        state(broadcasts, DFU_STATE_FINISHED, 0);
    }

    private void log(LocalBroadcastManager broadcasts, String message) {
        handler.post(() -> broadcasts.sendBroadcast(new Intent(BROADCAST_DFU_LOG).putExtra(EXTRA_LOG_MESSAGE, message)));
    }

    private void state(LocalBroadcastManager broadcasts, int state, int result) {
        handler.post(() -> broadcasts.sendBroadcast(new Intent(BROADCAST_DFU_STATE)
                .putExtra(EXTRA_DFU_STATE, state).putExtra(EXTRA_DFU_STATE_RESULT, result)));
    }
}
