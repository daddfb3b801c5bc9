/*
 * Callback that receives each LOa message through onMessage, one call per message.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.LOa;

public interface FitMessageListener11
{
    void onMessage(LOa msg);
}
