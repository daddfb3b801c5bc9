package com.android.mltcode.paycertificationapi;

import com.garmin.fit.l0oLoO;

/**
 * A single-method callback, so it can be given as a lambda.
 */
public interface MessageListener {
    void onMessage(l0oLoO message);
}
