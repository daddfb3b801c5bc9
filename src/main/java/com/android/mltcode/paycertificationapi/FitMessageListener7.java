/*
 * Single-method listener that is handed one lLll message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.lLll;

public interface FitMessageListener7 {
    public void onMessage(lLll mesg);
}
