package com.android.mltcode.paycertificationapi;

import android.util.Log;

/**
 * Logs the warnings of the animation and font pieces.
 */
public final class WarningLog {
    public static final String TAG = "WarningLog";

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
