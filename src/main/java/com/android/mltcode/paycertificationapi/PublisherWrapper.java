/*
 * Adapts any reactive-streams Publisher into the Ool type. On subscription it wraps the incoming
 * subscriber through liftSubscriber and subscribes that wrapper to the held publisher. If the
 * publisher is itself an Operator, it is also kept as the upstream operator; otherwise upstream is
 * null, and source always returns this wrapper. Failures while wrapping or subscribing are passed
 * back to the original subscriber instead of being thrown.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

import org.reactivestreams.Publisher;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.LLa0l;
import reactor.core.publisher.Ool;

public final class PublisherWrapper<T> extends Ool<T> implements Scannable, Operator<T, T> {
    @Nullable
    public final Operator<?, T> operator;
    public final Publisher<? extends T> publisher;

    @Override
    public final Operator<?, ? extends T> upstream() {
        return this.operator;
    }

    @Override
    public final Source<? extends T> source() {
        return this;
    }

    public PublisherWrapper(Publisher<? extends T> publisher) {
        // A null publisher fails here with a NullPointerException whose message names it.
        this.publisher = (Publisher) Objects.requireNonNull(publisher, "publisher");
        if (publisher instanceof Operator) {
            this.operator = (Operator) publisher;
        } else {
            this.operator = null;
        }
    }

    @Override
    public void O0OL(CoreSubscriber<? super T> subscriber) {
        try {
            CoreSubscriber<? super T> liftSubscriber = liftSubscriber(subscriber);
            // A null wrapper means the publisher is not subscribed to at all.
            if (liftSubscriber != null) {
                this.publisher.subscribe(liftSubscriber);
            }
        } catch (Throwable th) {
            // The throwable is combined with the subscriber's context through LLa0l and then
            // delivered to that same subscriber.
            LLa0l.al0OL(subscriber, LLa0l.aLOlo(th, subscriber.currentContext()));
        }
    }

    @Override
    public CoreSubscriber<? super T> liftSubscriber(CoreSubscriber<? super T> subscriber) throws Throwable {
        return new SubscriberWrappers.SubscriberWrapper<>(subscriber);
    }

    @Override
    @Nullable
    public Object scanUnsafe(Attr attr) {
        // Scanning exposes the wrapped publisher as the parent and reports synchronous run style;
        // all other attributes yield null.
        if (attr == Attr.lLoa) {
            return this.publisher;
        }
        if (attr == Attr.l0aLa0O) {
            return Attr.RunStyle.SYNC;
        }
        return null;
    }
}
