/*
 * Callback interface with one method that receives an aOoOLO message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.aOoOLO;

public interface MessageListener4 {
    public void onMessage(aOoOLO message);
}
