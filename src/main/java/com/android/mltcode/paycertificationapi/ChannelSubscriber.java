/*
 * Reactive Streams subscriber that writes each incoming ByteBuffer fully to an
 * AsynchronousByteChannel and reports the end to a ResultSink. It requests one item on subscribe
 * and asks for the next only after the previous buffer is fully written, so writes never overlap.
 * The done flag lets only the first terminal event reach the sink; later items and errors go to
 * Reactor's dropped hooks.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousByteChannel;
import java.util.concurrent.ExecutionException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import reactor.core.publisher.Operators;
import reactor.util.context.Context;

public final class ChannelSubscriber implements Subscriber<ByteBuffer> {
    public final static Logger logger = new Logger(ChannelSubscriber.class);
    public final ResultSink<Void> sink;
    public final AsynchronousByteChannel channel;
    public Subscription subscription;
    /**
     * Set by onError or onComplete; once it is true, no further request or sink call is made.
     */
    public boolean done = false;

    public ChannelSubscriber(AsynchronousByteChannel channel, ResultSink<Void> sink) {
        this.channel = channel;
        this.sink = sink;
    }


    @Override
    public void onSubscribe(Subscription s) {
        // Operators.validate refuses a second subscription when one is already held.
        if (Operators.validate(subscription, s)) {
            this.subscription = s;
            this.subscription.request(1);

        }
    }

    @Override
    public void onNext(ByteBuffer o) {
        if (done) {
            Operators.onNextDropped(o, Context.of(this.sink.contextView()));
            return;
        }

        // An empty buffer is skipped, but the next item is still requested so the stream keeps
        // moving.
        if (!o.hasRemaining()) {
            this.subscription.request(1);
            return;
        }

        writeBlocking(o);
        if (!done) this.subscription.request(1);
    }

    public final void writeBlocking(ByteBuffer o) {
        try {
            while (o.hasRemaining()) {
                // A write may take only part of the buffer, so the loop blocks on each returned
                // Future until nothing remains.
                channel.write(o).get();
            }
        } catch (Exception exception) {
            // The ExecutionException is unwrapped so that the sink receives the channel's own
            // failure.
            if (exception instanceof ExecutionException)
                onError(exception.getCause());
            else
                onError(exception);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            Operators.onErrorDropped(t, Context.of(this.sink.contextView()));
            return;
        }

        done = true;
        // Cancelling upstream stops further items once the error has been reported.
        subscription.cancel();
        this.sink.error(logger.logErrorThrowable(t));
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;
        this.sink.success();
    }
}
