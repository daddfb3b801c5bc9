package com.android.mltcode.paycertificationapi;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.reactivestreams.Subscription;

import reactor.core.CoreSubscriber;
import reactor.core.Disposable;
import reactor.core.Exceptions;
import reactor.core.publisher.Operators;
import reactor.core.publisher.SignalType;

/**
 * 订阅者基类：上游的 Subscription 保存在 volatile 字段 oa 中，并通过 subscriptionUpdater 实现原子化访问。
 * cancel、onComplete、onError 都会先原子地把 oa 置为已取消的 Subscription，再调用对应的钩子函数，最后调用 hookFinally。
 */
public abstract class BaseSubscriber<T> implements CoreSubscriber<T>, Subscription, Disposable {

    /**
     * The updater finds the field by the name "oa", so renaming that field fails when this class
     * loads. The field must also stay volatile, or newUpdater throws.
     */
    public static AtomicReferenceFieldUpdater<BaseSubscriber, Subscription> subscriptionUpdater =
            AtomicReferenceFieldUpdater.newUpdater(BaseSubscriber.class, Subscription.class, "oa");

    /**
     * This is null until onSubscribe succeeds. Once cancel, onComplete or onError has run, it
     * holds the shared cancelled marker for good.
     */
    public volatile Subscription oa;

    /**
     * @Description: Request {@code Long.MAX_VALUE} to the upstream.
     */
    public final void requestUnbounded() {
        // In Reactive Streams, Long.MAX_VALUE means unbounded demand.
        request(Long.MAX_VALUE);
    }

    /**
     * @Description: 通过 hookFinally 钩子函数，提供了最终的回调逻辑
     * <p>
     * Hook executed in any termination cases: onError, cancel, onComplete.
     * It runs after {@link #hookOnError(Throwable)}, {@link #hookOnCancel()} and
     * {@link #hookOnComplete()}. Exceptions thrown here are passed to
     * {@link Operators#onErrorDropped} and not propagated.
     *
     * @param type the type of termination signal that terminated the subscriber.
     */
    public void hookFinally(SignalType type) {
    }

    /**
     * @Description: 当任意的终止事件发生的时候，BaseSubscriber 会调用 runFinally 方法，安全地调用 hookFinally
     */
    public void runFinally(SignalType type) {
        try {
            // Exceptions from hookFinally go to onErrorDropped, so a termination path never throws
            // from here.
            hookFinally(type);
        } catch (Throwable e) {
            Operators.onErrorDropped(e, currentContext());
        }
    }

    /**
     * @Description: hookOnNext 方法正好和请求的 onNext 方法对应，在调用 onNext 的时候，会调用 hookOnNext 钩子函数，
     * <p>
     * 这个钩子函数默认是空实现。抛出的异常会转交给 {@link #onError(Throwable)}。
     *
     * @param value the value emitted
     */
    public void hookOnNext(T value) {

    }

    /**
     * @Description: 在 onSubscribe 中调用，可以通过 hookOnSubscribe 钩子函数设置需要请求的元素个数，
     * 默认实现中请求的是 Long.MAX_VALUE。
     *
     * @param subscription the subscription to optionally process
     */
    public void hookOnSubscribe(Subscription subscription) {
        // An override that never calls request leaves the upstream idle with no values delivered.
        subscription.request(Long.MAX_VALUE);
    }

    /**
     * @Description: Optional hook executed when the subscriber is cancelled by calling its
     * {@link #cancel()} method.
     */
    public void hookOnCancel() {
    }

    /**
     * @Description: hookOnError 钩子函数是异常错误的时候进行调用，默认实现下，通过 Exceptions.errorCallbackNotImplemented 包装异常并抛出。
     *
     * @param throwable the error that terminated the sequence
     */
    public void hookOnError(Throwable throwable) {
        throw Exceptions.errorCallbackNotImplemented(throwable);
    }

    /**
     * @Description: 只有第一次终止时才会通过钩子方法调用 hookOnCancel。
     * <p>
     * hookOnCancel 抛出的异常会交给 hookOnError，无论如何最后都以 SignalType.CANCEL 调用 runFinally。
     */
    @Override
    public final void cancel() {

        // Only the first terminal call wins the swap to the cancelled marker, so repeated cancel
        // or dispose calls run no hooks.
        if (Operators.terminate(subscriptionUpdater, this)) {
            try {
                hookOnCancel();
            } catch (Throwable throwable) {
                // This calls hookOnError directly because oa already holds the cancelled marker,
                // so onError would just drop the error.
                hookOnError(Operators.onOperatorError(oa, throwable, currentContext()));
            } finally {
                runFinally(SignalType.CANCEL);
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        // This returns true after cancel, complete or error, because all three store the same
        // marker.
        return oa == Operators.cancelledSubscription();
    }

    /**
     * @Description: Hook executed when the subscriber successfully completes, as
     * notified by the {@link #onComplete()} method. It is called
     * before {@link #hookFinally(SignalType)}.
     * <p>
     * The default implementation is a no-op.
     */
    public void hookOnComplete() {

    }

    /**
     * @Description: Return the {@link Subscription} currently stored in this
     * subscriber, or null if the subscriber isn't subscribed to anything.
     */
    public Subscription upstream() {
        // After termination this returns the cancelled marker, not null.
        return oa;
    }

    /**
     * @Description: Implement {@link CoreSubscriber#onComplete()}.
     */
    @Override
    public final void onComplete() {
        // The swap makes completion run once. A later onError sees the marker and only reaches
        // onErrorDropped.
        if (subscriptionUpdater.getAndSet(this, Operators.cancelledSubscription())
                != Operators.cancelledSubscription()) {
            try {
                hookOnComplete();
            } catch (Throwable throwable) {
                // If the default hookOnError throws, that exception leaves onComplete, but only
                // after runFinally has run in the finally block.
                hookOnError(Operators.onOperatorError(throwable, currentContext()));
            } finally {
                runFinally(SignalType.ON_COMPLETE);
            }
        }
    }

    /**
     * @Description: 对于 onError 方法的实现，无论 hookOnError 是否抛出异常，都会以 SignalType.ON_ERROR 执行 runFinally 方法。
     * hookOnError 抛出的异常会附加原始异常后交给 Operators.onErrorDropped。
     * <p>
     * Implement {@link CoreSubscriber#onError(Throwable)}.
     *
     * @param throwable the error to emit
     * @throws NullPointerException if {@code throwable} is null
     */
    @Override
    public final void onError(Throwable throwable) {
        Objects.requireNonNull(throwable, "onError");
        // Once terminated, errors skip every hook and runFinally is not repeated.
        if (subscriptionUpdater.getAndSet(this, Operators.cancelledSubscription()) == Operators.cancelledSubscription()) {
            Operators.onErrorDropped(throwable, currentContext());
            return;
        }
        try {
            hookOnError(throwable);
        } catch (Throwable errorCallbackError) {
            try {
                // The original error is kept as suppressed, so both failures reach onErrorDropped.
                Throwable t = Exceptions.addSuppressed(errorCallbackError, throwable);
                Operators.onErrorDropped(t, currentContext());
            } finally {
                runFinally(SignalType.ON_ERROR);
            }
            return;
        }
        runFinally(SignalType.ON_ERROR);
    }

    /**
     * @Description: Implement {@link CoreSubscriber#onNext(Object)}.
     */
    @Override
    public final void onNext(T value) {
        Objects.requireNonNull(value, "onNext");
        try {
            hookOnNext(value);
        } catch (Throwable throwable) {
            // Passing oa lets onOperatorError cancel the upstream before the error is delivered
            // through onError.
            onError(Operators.onOperatorError(oa, throwable,
                    value, currentContext()));
        }
    }

    /**
     * @Description: Implement {@link CoreSubscriber#onSubscribe(Subscription)}.
     * <p>
     * 字段 oa 只在这里通过 Operators.setOnce 写入一次，成功后调用 hookOnSubscribe；
     * hookOnSubscribe 抛出的异常会经 Operators.onOperatorError 处理后交给 onError。
     */
    @Override
    public final void onSubscribe(Subscription subscription) {
        // setOnce refuses a second subscription, so hookOnSubscribe runs at most once.
        if (Operators.setOnce(subscriptionUpdater, this, subscription)) {
            try {
                hookOnSubscribe(subscription);
            } catch (Throwable throwable) {
                onError(Operators.onOperatorError(subscription, throwable, currentContext()));
            }
        }
    }

    @Override
    public final void request(long n) {
        // validate rejects n <= 0. A request made before onSubscribe is dropped, not queued,
        // because oa is still null.
        if (Operators.validate(n)) {
            Subscription s = this.oa;
            if (s != null) {
                s.request(n);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
