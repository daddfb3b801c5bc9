/*
 * Turns a Reactor stream into a blocking call. The latch starts at one and onSubscribe asks for
 * every item. A terminal signal counts the latch down so blockingGet can return. dispose and
 * blockingGet share the cancelled flag and the kept subscription.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.CountDownLatch;

import org.reactivestreams.Subscription;

import reactor.core.CoreSubscriber;
import reactor.core.Disposable;
import reactor.core.Exceptions;

/**
 * A subscriber a caller waits on: subclasses keep a value or an error and count down, and
 * blockingGet returns the value or throws the error.
 */
public abstract class AbstractBlockingSubscriber<T> extends CountDownLatch implements CoreSubscriber<T>, Disposable {
    public T value;
    public Throwable error;
    public Subscription subscription;
    public volatile boolean cancelled;

    public AbstractBlockingSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // Kept so that dispose can cancel it later. A dispose that comes before this call sets
        // cancelled, so no demand is requested here.
        this.subscription = s;
        if (!cancelled) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void dispose() {
        cancelled = true;
        Subscription s = this.subscription;
        if (s != null) {
            s.cancel();
        }
    }

    @Override
    public final boolean isDisposed() {
        // A latch at zero means a terminal signal has arrived, and that also counts as disposed.
        return cancelled || getCount() == 0;
    }

    public abstract String getOperatorName();

    public final T blockingGet() {
        try {
            await();
        } catch (InterruptedException e) {
            // On interrupt, the upstream is cancelled and the thread's interrupt flag is restored
            // before the exception is rethrown unchecked.
            dispose();
            Thread.currentThread().interrupt();
            throw Exceptions.propagate(e);
        }
        if (error != null) {
            throw Exceptions.propagate(error);
        }
        return value;
    }
}
