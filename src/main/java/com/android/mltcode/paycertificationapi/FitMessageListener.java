package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OOO;

/**
 * Single-method callback, so it can be implemented with a lambda.
 */
public interface FitMessageListener {
    void onMessage(OOO message);
}
