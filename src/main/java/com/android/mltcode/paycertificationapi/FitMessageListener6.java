/*
 * Single-method callback handed one LL0 message per call, usable as a lambda.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LL0;

public interface FitMessageListener6 {
    void onMessage(LL0 message);
}
