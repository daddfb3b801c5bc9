/*
 * Holds one event subscription: the subscriber, plus the handler Method, thread mode and priority
 * options copied from a SubscriberInfo. The subscriber is held weakly so that the registration
 * does not keep it alive. Two instances are equal when their subscribers are equal and their
 * Methods are equal.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.simple.eventbus.ThreadMode;

/**
 * 事件封装类
 */
public class EventSubscription {

    /**
     * 事件的执行方法
     */
    public Method method;

    /**
     * 事件的执行线程模式
     */
    public ThreadMode threadMode;

    /**
     * 订阅事件的订阅者
     */
    public Reference<Object> subscriber;

    /**
     * 事件订阅选项
     */
    public SubscriberPriority options;


    public EventSubscription(Object subscriber, SubscriberInfo subscriberInfo) {
        this.subscriber = new WeakReference<Object>(subscriber);
        this.method = subscriberInfo.method;
        this.threadMode = subscriberInfo.threadMode;
        this.options = subscriberInfo.options;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final EventSubscription other = (EventSubscription) obj;
        // Once the subscriber is collected, get() returns null, and the instance then matches only
        // another one whose subscriber is also gone.
        if (this.subscriber.get() == null) {
            if (other.subscriber.get() != null)
                return false;
        } else if (!this.subscriber.get().equals(other.subscriber.get()))
            return false;
        // A null method is equal only to another null method.
        if (method == null) {
            if (other.method != null)
                return false;
        } else if (!method.equals(other.method))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        Object target = (subscriber == null) ? null : subscriber.get();
        result = prime * result + ((target == null) ? 0 : target.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        return result;
    }

}
