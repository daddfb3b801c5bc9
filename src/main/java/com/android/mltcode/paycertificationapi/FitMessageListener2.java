/*
 * Callback whose single method receives one message object from the caller.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.a0OaOol;

public interface FitMessageListener2 {

    void onMessage(a0OaOol message);
}
