/*
 * Declares one callback that is handed a single OO0l0o0 message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.OO0l0o0;

public interface MessageListener5 {
  void onMessage(OO0l0o0 message);
}
