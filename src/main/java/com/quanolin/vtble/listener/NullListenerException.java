/*
 * Unchecked exception whose message is the listener name; creating one also logs a not-registered
 * hint.
 */
package com.quanolin.vtble.listener;

import com.android.mltcode.paycertificationapi.LogUtils;

public class NullListenerException extends RuntimeException {
    public NullListenerException(String name) {
        super(name);
        LogUtils.log("NullListenerException", "NullListenerException: " + name + " is null ,you may not register the listener");
    }
}
