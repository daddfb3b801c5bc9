package com.android.mltcode.paycertificationapi;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

/**
 * Hands a result to its subscription on the calling thread: the subscription's method is called on
 * its subscriber with the result. A subscriber that is gone gets nothing; a method that fails is
 * logged.
 */
public class DefaultDispatcher implements ResultListener {
    /** The coroutines' default dispatcher, which DispatcherHolder reads under this name. */
    public static final kotlinx.coroutines.CoroutineDispatcher INSTANCE = kotlinx.coroutines.Dispatchers.getDefault();

    @Override
    public void onResult(EventSubscription message, Object result) {
        Object subscriber = message.subscriber.get();
        if (subscriber == null) {
            return;
        }
        try {
            message.method.invoke(subscriber, result);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e("DefaultDispatcher", "event method " + message.method + " failed", e);
        }
    }
}
