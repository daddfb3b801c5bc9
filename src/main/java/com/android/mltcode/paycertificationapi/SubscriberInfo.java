package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Method;

import org.simple.eventbus.ThreadMode;

/**
 * A subscriber's event method, the thread it runs on and its subscription options.
 */
public class SubscriberInfo {
    public final Method method;
    public final ThreadMode threadMode;
    public final SubscriberPriority options;

    public SubscriberInfo(Method method, ThreadMode threadMode, SubscriberPriority options) {
        this.method = method;
        this.threadMode = threadMode;
        this.options = options;
    }
}
