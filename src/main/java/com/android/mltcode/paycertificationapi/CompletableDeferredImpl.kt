/*
 * Implements a completable deferred on top of the job state machine. Completing with a value or
 * with a wrapped exception both go through makeCompleting, and await, getCompleted and onAwait
 * read the stored result back and cast it to T.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

internal class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true),
    CompletableDeferred<T> {
    init {
        // Links this job to parent so that cancelling the parent also cancels this deferred.
        initParentJob(parent)
    }

    override val onAwait: SelectClause1<T>
        get() = @Suppress("UNCHECKED_CAST") (onAwaitInternal as SelectClause1<T>)

    override suspend fun await(): T =
        @Suppress("UNCHECKED_CAST") (awaitInternal() as T)

    override fun complete(value: T): Boolean =
        makeCompleting(value)

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(HandledThrowable(exception))

    override fun getCompleted(): T =
        @Suppress("UNCHECKED_CAST") (getCompletedInternal() as T)

    /**
     * Makes cancellation finish the job at once rather than waiting for a body.
     */
    override val onCancelComplete: Boolean
        get() = true
}
