package com.android.mltcode.paycertificationapi;

import com.garmin.fit.o0;

public interface FitMessageListener {
    /**
     * Called once for each FIT message that is delivered.
     */
    void onMessage(o0 fitMessage);
}
