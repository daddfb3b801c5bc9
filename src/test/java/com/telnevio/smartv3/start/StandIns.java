package com.telnevio.smartv3.start;

import android.content.Context;

/** Starts the stand-ins from stubs/ that a run of the app needs (the server, the watch) on this machine. */
public final class StandIns {
    private StandIns() {
    }

    public static void start(Context context) {
        com.telnevio.standin.watch.StandInWatchGatt.start();
    }
}
