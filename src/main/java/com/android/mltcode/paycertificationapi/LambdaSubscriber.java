/*
 * Adapts optional lambdas into a disposable reactive-streams subscriber. The volatile field
 * LOLl00o holds the subscription; dispose, onComplete and onError atomically swap it for the
 * marker from LLa0l.lLoa(), so only the first of them sees the real subscription. Exceptions
 * thrown by the consumers are routed to onError.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.Consumer;

import org.reactivestreams.Subscription;

import reactor.core.Exceptions;
import reactor.core.Scannable;
import reactor.core.publisher.LLa0l;
import reactor.util.annotation.Nullable;
import reactor.util.context.LLL0;

public final class LambdaSubscriber<T> implements ReactiveSubscriber<T>, reactor.core.OLlOOa {

    public final LLL0 initialContext;

    public final Consumer<? super Subscription> subscriptionConsumer;

    public final Consumer<? super Throwable> errorConsumer;
    /**
     * Null until onSubscribe stores a subscription; isDisposed reports true once it holds the
     * LLa0l.lLoa() marker.
     */
    public volatile Subscription LOLl00o;
    /* The updater finds the subscription field by its name. */
    public static final AtomicReferenceFieldUpdater<LambdaSubscriber, Subscription> subscriptionUpdater = AtomicReferenceFieldUpdater.newUpdater(LambdaSubscriber.class, Subscription.class, "LOLl00o");

    public final Consumer<? super T> nextConsumer;

    public final Runnable completeConsumer;

    public LambdaSubscriber(
            @Nullable Consumer<? super T> consumer,
            @Nullable Consumer<? super Throwable> consumer2,
            @Nullable Runnable runnable,
            @Nullable Consumer<? super Subscription> consumer3,
            @Nullable LLL0 lll0) {
        this.nextConsumer = consumer;
        this.errorConsumer = consumer2;
        this.completeConsumer = runnable;
        this.subscriptionConsumer = consumer3;
        // A null context is replaced by LLL0.empty(), which is then used by currentContext and for
        // error reporting.
        this.initialContext = lll0 == null ? LLL0.empty() : lll0;
    }

    @Override
    public LLL0 currentContext() {
        return this.initialContext;
    }

    @Override
    public void dispose() {
        // Because the marker is stored first, a second dispose, or a dispose before onSubscribe,
        // finds nothing to cancel; only a real earlier subscription is cancelled.
        Subscription andSet = subscriptionUpdater.getAndSet(this, LLa0l.lLoa());
        if (andSet == null || andSet == LLa0l.lLoa()) {
            return;
        }
        andSet.cancel();
    }

    @Override
    public boolean isDisposed() {
        return this.LOLl00o == LLa0l.lLoa();
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
        // The swap happens before the null check, so the subscriber ends up disposed even when no
        // completion Runnable is set.
        Subscription andSet = subscriptionUpdater.getAndSet(this, LLa0l.lLoa());
        if (andSet == LLa0l.lLoa() || this.completeConsumer == null) {
            return;
        }
        try {
            this.completeConsumer.run();
        } catch (Throwable th) {
            Exceptions.Ool0(th);
            // The field already holds the marker at this point, so onError sends this failure to
            // LLa0l.LlaaLa rather than to the error consumer.
            onError(th);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(Throwable th) {
        // A marker already in place means a terminal signal or dispose came first, so the late
        // error goes to LLa0l.LlaaLa with the context.
        if (subscriptionUpdater.getAndSet(this, LLa0l.lLoa()) == LLa0l.lLoa()) {
            LLa0l.LlaaLa(th, this.initialContext);
        } else if (this.errorConsumer != null) {
            this.errorConsumer.accept(th);
        } else {
            LLa0l.LlaaLa(Exceptions.OaO(th), this.initialContext);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(T t) {
        try {
            if (this.nextConsumer != null) {
                this.nextConsumer.accept(t);
            }
        } catch (Throwable th) {
            Exceptions.Ool0(th);
            // onNext does not check for disposal first; the subscription is cancelled before
            // onError so that upstream stops sending.
            this.LOLl00o.cancel();
            onError(th);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onSubscribe(Subscription subscription) {
        // LLa0l.aOo0aoO decides from the current and the new subscription whether this one is
        // accepted; otherwise nothing happens here.
        if (LLa0l.aOo0aoO(this.LOLl00o, subscription)) {
            this.LOLl00o = subscription;
            if (this.subscriptionConsumer != null) {
                try {
                    // When a subscription consumer is set, it takes over requesting, and this
                    // class makes no request of its own.
                    this.subscriptionConsumer.accept(subscription);
                    return;
                } catch (Throwable th) {
                    Exceptions.Ool0(th);
                    subscription.cancel();
                    onError(th);
                    return;
                }
            }
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override // reactor.core.Scannable
    @Nullable
    public Object scanUnsafe(Scannable.Attr attr) {
        if (attr == Scannable.Attr.lLoa) {
            return this.LOLl00o;
        }
        if (attr == Scannable.Attr.a0OaOol) {
            return Integer.MAX_VALUE;
        }
        if (attr != Scannable.Attr.O0aoO && attr != Scannable.Attr.LLL0) {
            if (attr == Scannable.Attr.l0aLa0O) {
                return Scannable.Attr.RunStyle.SYNC;
            }
            return null;
        }
        return isDisposed();
    }

    public LambdaSubscriber(@Nullable Consumer<? super T> consumer, @Nullable Consumer<? super Throwable> consumer2, @Nullable Runnable runnable, @Nullable Consumer<? super Subscription> consumer3) {
        this(consumer, consumer2, runnable, consumer3, null);
    }
}
