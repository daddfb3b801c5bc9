// Stand-in for the tanx ad SDK (not served; ads show nothing here): its log, written to android.util.Log.
package com.alimm.tanx.core.utils;

import android.util.Log;

public final class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
