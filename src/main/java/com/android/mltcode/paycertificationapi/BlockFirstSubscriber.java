/*
 * Blocking subscriber that keeps the first element it receives. The first onNext stores it, then
 * calls dispose and countDown, and later elements are ignored.
 */
package com.android.mltcode.paycertificationapi;

public final class BlockFirstSubscriber<T> extends AbstractBlockingSubscriber<T> {
    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            dispose();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // An error is stored only if no value came first, but countDown runs in both cases.
        if (this.value == null) {
            this.error = throwable;
        }
        countDown();
    }

    @Override // com.android.mltcode.paycertificationapi.AbstractBlockingSubscriber
    public final String getOperatorName() {
        return "blockFirst";
    }
}
