package com.android.mltcode.paycertificationapi;

import com.garmin.fit.laOlaLL;

/**
 * Callback that receives message objects.
 */
public interface MesgListener {
    /**
     * Called with each received message object.
     * @param mesg the received message object.
     */
    void onMessage(laOlaLL mesg);
}
