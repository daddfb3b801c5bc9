/*
 * Single-method callback that is handed one message object per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LOLl00o;

public interface FitMessageListener9 {
    void onMessage(LOLl00o message);
}
