/*
 * Callback that receives a single message through its only method.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.llaL;

public interface MessageListener3 {
    void onMessage(llaL message);
}
