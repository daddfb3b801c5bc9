/*
 * Single-method listener that is handed one aaol0o message per call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.aaol0o;

public interface FitListener {
    public void onMessage(aaol0o mesg);
}
