package com.android.mltcode.paycertificationapi;

/**
 * An owner whose callback is run later, by a CallbackRunnable on whichever executor it is given to.
 */
public interface CallbackHost {
    void onCallback();

    static void runCallback(CallbackHost host) {
        host.onCallback();
    }
}
