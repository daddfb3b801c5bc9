/*
 * Callback contract whose single method receives a LalLooO0O message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LalLooO0O;

public interface FitMessageListener3 {
   void onMessage(LalLooO0O message);
}
