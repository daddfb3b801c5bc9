/*
 * Listener that receives one Garmin FIT LL message through onMessage.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LL;

public interface FitListener2 {
    void onMessage(LL fl);
}
