/*
 * Handler that, when called with a non-null cause, cancels the wrapped Future without interrupting
 * a task that is already running.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Future;

/**
 * Cancels [future] on cancellation.
 */

public final class CancelFutureOnCancel implements kotlinx.coroutines.Ol {
    @NonNull2
    public final Future<?> future;

    public CancelFutureOnCancel(@NonNull2 Future<?> future) {
        this.future = future;
    }

    @Override
    public void OLlOOa(@Nullable2 Throwable cause) {
        // A null cause leaves the future untouched.
        if (cause != null) {
            this.future.cancel(false);
        }
    }

    @NonNull2
    public String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
