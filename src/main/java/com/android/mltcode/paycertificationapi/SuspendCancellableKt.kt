/*
 * Suspends the caller on a CancellableContinuationImpl built around the intercepted continuation
 * and hands it to a block. It then returns either the result or the suspension marker. The
 * reusable variant first tries to reclaim a continuation cached on a DispatchedContinuation, and
 * releases that claim if the block throws. Cancellation handlers can only be registered on
 * CancellableContinuationImpl; any other implementation is rejected.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuationImpl

suspend inline fun <T> suspendCancellableCoroutineReusable(
    crossinline block: (CancellableContinuationImpl<T>) -> Unit
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val cancellable = getOrCreateCancellableContinuation(continuation.intercepted())
    try {
        block(cancellable)
    } catch (e: Throwable) {
        // Releases the claimed instance before rethrowing, so the dispatched continuation is not
        // left holding it.
        cancellable.releaseClaimedReusableContinuation()
        throw e
    }
    // Returns the value if the block already resumed the continuation, otherwise the marker that
    // suspends the caller.
    cancellable.getResult()
}

@InternalCoroutinesApi
fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DeferredHandle) {
    invokeOnCancellation(continuation, DisposeOnCancel(handle))
}

suspend inline fun <T> suspendCancellableCoroutine(
    crossinline block: (CancellableContinuation<T>) -> Unit
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    // resume mode 1: cancellable
    val cancellable = CancellableContinuationImpl(continuation.intercepted(), 1)
    // Attaches the continuation to the caller's Job before the block runs, so cancellation of that
    // Job reaches it.
    cancellable.initCancellability()
    block(cancellable)
    cancellable.getResult()
}

fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    if (delegate !is DispatchedContinuation<T>) {
        // Without a dispatched delegate there is no cache to reuse, so a plain cancellable
        // continuation is made.
        return CancellableContinuationImpl(delegate, 1)
    }
    val reusable = delegate.claimReusableCancellableContinuation()
    // A cached instance is used only if its state can be reset; otherwise a fresh reusable one is
    // created.
    if (reusable != null && reusable.resetStateReusable()) {
        return reusable
    }
    // resume mode 2: reusable
    return CancellableContinuationImpl(delegate, 2)
}

fun <T> invokeOnCancellation(continuation: CancellableContinuation<T>, handler: CancelHandler) {
    // Only the library's own class exposes invokeOnCancellationInternal.
    if (continuation !is CancellableContinuationImpl<*>) {
        throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
    }
    continuation.invokeOnCancellationInternal(handler)
}
