package com.android.mltcode.paycertificationapi;

/**
 * Subscription options: the priority a subscriber's method is called with.
 */
public class SubscriberPriority {
    public final int priority;

    public SubscriberPriority(int priority) {
        this.priority = priority;
    }
}
