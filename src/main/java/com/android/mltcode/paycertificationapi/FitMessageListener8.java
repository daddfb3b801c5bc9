/*
 * Callback with one method that receives an OOo0 message from the com.garmin.fit library.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OOo0;

public interface FitMessageListener8 {
    void onMessage(OOo0 message);
}
