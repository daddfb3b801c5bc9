/*
 * Wraps any Publisher as an operator whose subscription goes straight to the wrapped publisher,
 * with subscribers passed through unwrapped. When the wrapped publisher is itself an Operator, it
 * is exposed as the upstream; otherwise there is no upstream.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

import org.reactivestreams.Publisher;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.Oo00aa;

public final class PublisherWrapper2<I>
        extends Oo00aa<I>
        implements Attributed, MultiSourceContract<I>, Operator<I, I> {

    public final Publisher<? extends I> publisher;

    @Nullable2
    public final Operator<?, I> upstreamSource;

    public PublisherWrapper2(Publisher<? extends I> publisher) {
        this.publisher = Objects.requireNonNull(publisher);
        // Only an Operator instance can serve as upstream, so any other publisher leaves
        // upstreamSource null.
        if (publisher instanceof Operator) {
            @SuppressWarnings("unchecked")
            Operator<?, I> downcasted = (Operator<?, I>) publisher;
            this.upstreamSource = downcasted;
        } else {
            this.upstreamSource = null;
        }
    }

    @Override
    public final Operator<?, ? extends I> upstream() {
        return upstreamSource;
    }

    @Override
    public void O0OL(CoreSubscriber<? super I> s) {
        publisher.subscribe(s);
    }

    @Override
    public CoreSubscriber<? super I> wrapSubscriber(
            CoreSubscriber<? super I> destination) {
        return destination;
    }

    @Override
    @Nullable2
    public Object scanUnsafe(Scannable.Attr key) {
        // Three keys are answered: one from aOaoOL0L, one with the wrapped publisher, and one
        // forwarded to the wrapped publisher's own scan; every other key gives null.
        if (key == Scannable.Attr.a0OaOol) {
            return aOaoOL0L();
        }
        if (key == Scannable.Attr.lLoa) {
            return publisher;
        }
        if (key == Scannable.Attr.l0aLa0O) {
            return Scannable.ooloaL(publisher).scanUnsafe(key);
        }
        return null;
    }

    @Override
    public final Source<? extends I> source() {
        return this;
    }

}
