package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OOO;
import com.garmin.fit.o0;

/**
 * Single-method callback, so it can be implemented with a lambda.
 */
public interface FitMessageListener {
    void onMessage(OOO message);

    /**
     * The same callback for the other FIT message type.
     */
    interface Variant {
        /**
         * Called once for each FIT message that is delivered.
         */
        void onMessage(o0 fitMessage);
    }
}
