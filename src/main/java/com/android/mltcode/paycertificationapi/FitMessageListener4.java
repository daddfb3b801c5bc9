/*
 * Callback interface that receives one LoaLaaao FIT message per onMessage call.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LoaLaaao;

public interface FitMessageListener4 {
    void onMessage(LoaLaaao message);
}
