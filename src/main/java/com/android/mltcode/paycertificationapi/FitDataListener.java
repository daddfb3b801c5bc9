package com.android.mltcode.paycertificationapi;

import com.garmin.fit.o0OalLa;

/**
 * Single-method callback for o0OalLa data, usable as a lambda.
 */
public interface FitDataListener {
    void onMessage(o0OalLa data);
}
