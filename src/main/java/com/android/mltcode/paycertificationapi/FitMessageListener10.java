/*
 * Callback interface that receives one Oaall0O message per onMessage call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Oaall0O;

public interface FitMessageListener10 {
    public void onMessage(Oaall0O mesg);
}
