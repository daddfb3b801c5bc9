/*
 * Publisher that fails each subscriber with one fixed error. O0OL hands the subscriber an
 * ErrorSubscription and sends no other signal at that point. The ErrorSubscription calls onError
 * only when request passes the LLa0l.oOo check and its oO flag moves from 0 to 1. cancel sets that
 * same flag, so a request after cancel delivers nothing. Both the publisher and the subscription
 * report a synchronous run style when scanned.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import reactor.core.CoreSubscriber;
import reactor.core.Scannable;
import reactor.core.publisher.LLa0l;
import reactor.core.publisher.Oo00aa;
import reactor.util.annotation.Nullable;

public final class ErrorMono<T> extends Oo00aa<T> implements MultiSourceContract<T> {
    public final Throwable error;

    public ErrorMono(Throwable error) {
        // A null error is rejected here, so onError is never handed null later.
        Objects.requireNonNull(error);
        this.error = error;
    }

    @Override
    public void O0OL(CoreSubscriber<? super T> actual) {
        // The error is not sent yet; it waits for the subscriber's first valid request.
        actual.onSubscribe(new ErrorSubscription(actual, this.error));
    }

    @Override
    public Object scanUnsafe(Scannable.Attr key) {
        if (key == Scannable.Attr.RUN_STYLE) {
            return Scannable.Attr.RunStyle.SYNC;
        }
        // Every attribute other than RUN_STYLE yields null.
        return null;
    }

    public static final class ErrorSubscription implements ContextHolder {
        // Ensures the error is delivered at most once; the field is looked up by name.
        public static final AtomicIntegerFieldUpdater<ErrorSubscription> stateUpdater = AtomicIntegerFieldUpdater.newUpdater(ErrorSubscription.class, "oO");
        public final CoreSubscriber<?> actual;
        public final Throwable error;
        /**
         * 0 while the error is pending; 1 once it was sent or cancel ran.
         */
        public volatile int oO;

        public ErrorSubscription(CoreSubscriber<?> actual, Throwable error) {
            this.actual = actual;
            this.error = error;
        }

        @Override
        public CoreSubscriber actual() {
            return this.actual;
        }

        @Override
        public void cancel() {
            // Plain write, not through stateUpdater; once it is 1, the compareAndSet in request
            // fails and no error follows.
            this.oO = 1;
        }

        @Override
        public void request(long n) {
            // request(1) called twice sends one error, because the second call finds oO already 1.
            if (LLa0l.oOo(n) && stateUpdater.compareAndSet(this, 0, 1)) {
                this.actual.onError(this.error);
            }
        }

        @Override
        @Nullable
        public Object scanUnsafe(Scannable.Attr key) {
            if (key == Scannable.Attr.ERROR) {
                return this.error;
            }
            // LLL0 and O0aoO both report whether oO is 1, and RUN_STYLE reports SYNC; other keys
            // fall back to the ContextHolder default.
            if (key != Scannable.Attr.LLL0 && key != Scannable.Attr.O0aoO) {
                return key == Scannable.Attr.RUN_STYLE ? Scannable.Attr.RunStyle.SYNC : ContextHolder.super.scanUnsafe(key);
            }
            return Boolean.valueOf(this.oO == 1);
        }
    }
}
