package com.android.mltcode.paycertificationapi;

import com.garmin.fit.o0OalLa;
import com.garmin.fit.oLo;

/**
 * Single-method callback for o0OalLa data, usable as a lambda.
 */
public interface FitDataListener {
    void onMessage(o0OalLa data);

    /**
     * The same callback for the other FIT message type.
     */
    interface Variant {

        void onMessage(oLo mesg);//消息处理方法
    }
}
