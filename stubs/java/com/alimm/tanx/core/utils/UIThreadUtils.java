// Stand-in for the tanx ad SDK (not served; ads show nothing here): runs work on the main thread.
package com.alimm.tanx.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs task later on the main thread's queue. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
