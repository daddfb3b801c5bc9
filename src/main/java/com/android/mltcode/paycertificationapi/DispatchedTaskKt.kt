/*
 * Decides how a task resumes its continuation for a given mode constant. dispatchTask sends the
 * task to the delegate's dispatcher under three conditions: the delegate is a
 * DispatchedContinuation, the mode is not MODE_UNDISPATCHED, and the mode's cancellability matches
 * oO's. Otherwise it resumes on the calling thread. resumeInternal turns the task's state into a
 * Result. It resumes either the delegate directly or, with useMode, the inner continuation inside
 * its thread context.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.OolaaLO0o
import kotlin.PublishedApi
import kotlin.coroutines.Continuation

const val MODE_DEFAULT: Int = 0
const val MODE_UNINITIALIZED: Int = -1
@PublishedApi
internal const val MODE_CANCELLABLE: Int = 1
const val MODE_REUSABLE: Int = 2
const val MODE_UNDISPATCHED: Int = 4

/**
 * MODE_REUSABLE also counts as cancellable, so modes 1 and 2 agree in dispatchTask's comparison.
 */
internal fun Int.isCancellableMode(): Boolean = this == MODE_CANCELLABLE || this == MODE_REUSABLE
internal fun Int.isReusableMode(): Boolean = this == MODE_REUSABLE

internal fun <T> OolaaLO0o<T>.dispatchTask(mode: Int) {
    val delegate = aLaOoLoao()
    val undispatched = mode == MODE_UNDISPATCHED
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == oO.isCancellableMode()) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeInEventLoop()
        }
    } else {
        // With MODE_UNDISPATCHED, useMode is true, so the delegate must be a
        // DispatchedContinuation or the cast in resumeInternal throws.
        resumeInternal(delegate, undispatched)
    }
}

private fun OolaaLO0o<*>.resumeInEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // If an unconfined loop is already active, the task is queued to it instead of running nested.
    // Otherwise this call starts one, runs the task, then drains queued unconfined events.
    if (eventLoop.isUnconfinedLoopActive()) {
        eventLoop.dispatchUnconfined(this)
    } else {
        runUnconfinedEventLoop(eventLoop) {
            resumeInternal(aLaOoLoao(), true)
        }
    }
}

internal inline fun OolaaLO0o<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // The use count is raised before the block and lowered in finally, so it stays balanced even
    // when the block or the drain throws. Such a throwable is passed to OO(e, null).
    eventLoop.incrementUseCount(true)
    try {
        block()
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        OO(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> OolaaLO0o<T>.resumeInternal(delegate: Continuation<T>, useMode: Boolean) {
    val state = Oo00aa()
    val exception = Oa0LoaLl(state)

    // A non-null exception from the state gives a failure. Otherwise the state's value becomes a
    // success.
    val result = when {
        exception != null -> Result.failure(exception)
        else -> Result.success(OaO(state))
    }

    if (useMode) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        // Resume inside the continuation's thread context
        val oldValue = kotlinx.coroutines.internal.oa(context, dispatched.countOrElement)
        // An undispatched completion is created only when oldValue is not the OLlOOa object. The
        // finally restores the context unless that completion's clearThreadContext() returns
        // false.
        val undispatchedCompletion = if (oldValue !== kotlinx.coroutines.internal.OLlOOa) {
            kotlinx.coroutines.LLL0(continuation, context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                kotlinx.coroutines.internal.OLlOOa(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun resumeWithException(
    continuation: Continuation<*>,
    exception: Throwable
) {
    continuation.resumeWith(Result.failure(exception))
}
