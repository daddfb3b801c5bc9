/*
 * Holds a result with optional cancellation hooks and a cancel cause, and runs whichever hooks are
 * set for a given cause.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.Ol
import kotlinx.coroutines.oa

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: Ol? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    fun hasCancelCause(): Boolean = cancelCause != null

    /**
     * Runs cancelHandler before onCancellation, passing each the same cause; a null hook is
     * skipped.
     */
    fun callHandlers(continuation: oa<*>, cause: Throwable) {
        cancelHandler?.let { continuation.LalLooO0O(it, cause) }
        onCancellation?.let { continuation.OolaaLO0o(it, cause) }
    }
}
