/*
 * Callback interfaces for incoming messages; the nested Variant accepts a different message type.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.l0aLa0O;
import com.garmin.fit.l0oLoO;

public interface MessageListener {

    void onMessage(l0aLa0O mesg);//消息处理方法

    interface Variant {
        void onMessage(l0oLoO message);
    }
}
