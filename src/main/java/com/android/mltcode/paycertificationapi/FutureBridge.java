/*
 * Ties coroutine objects to Java Futures. attach registers a CancelFutureOnCancel handler for the
 * future on the continuation's cancellation. asDeferred registers a FutureCancellation for the
 * future as a completion handler on the job.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Future;

import kotlinx.coroutines.o0OalLa;

public final class FutureBridge {
    public static final void attach(@NonNull2 CancellableContinuation<?> cancellableContinuation, @NonNull2 Future<?> future) {
        CancellationSupport.invokeOnCancellation(cancellableContinuation, new CancelFutureOnCancel(future));
    }

    @NonNull2
    @InternalApi
    public static final DeferredHandle asDeferred(@NonNull2 o0OalLa job, @NonNull2 Future<?> future) {
        return JobHandlers.invokeOnCompletionDefault(job, false, false, new FutureCancellation(future), 3, null);
    }
}
