/*
 * Suspends through the intercepted continuation. It first fails if the Job is no longer active,
 * then hands the resumption to the dispatcher with dispatchYield.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.loaL0aO0l

// Gives up the thread to other coroutines of the same dispatcher; returns at once when not dispatched.
suspend fun yieldIfNeeded() {
    suspendCoroutineUninterceptedOrReturn<Unit> {
        val context = it.context
        // ensureActive throws CancellationException when the context's Job is cancelled, before
        // anything is dispatched.
        context.ensureActive()
        // A continuation that is not a DispatchedContinuation returns Unit at once.
        val cont = it.intercepted() as? DispatchedContinuation<Unit> ?: return@suspendCoroutineUninterceptedOrReturn Unit
        // When a dispatch is needed, the resumption is queued and the coroutine suspends.
        if (cont.dispatcher.isDispatchNeeded(context)) {
            cont.dispatchYield(context, Unit)
            COROUTINE_SUSPENDED
        } else {
            // loaL0aO0l() is added to the context given to dispatchYield, and its oa flag then
            // decides whether yieldUndispatched() is tried.
            val yieldContext = loaL0aO0l()
            cont.dispatchYield(context + yieldContext, Unit)
            if (yieldContext.oa) {
                // Unit continues without suspending.
                if (cont.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
            } else {
                COROUTINE_SUSPENDED
            }
        }
    }
}
