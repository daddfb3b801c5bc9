/*
 * Helpers that run a select block on the caller's raw continuation. Each one builds a builder,
 * lets the caller register clauses on it, and hands any registration failure to the builder. The
 * other helpers resume a CancellableContinuation through the dispatcher in its context when there
 * is one. Without a dispatcher, they call resumeWith directly. The file-level suppression lets
 * this code reach internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl

@PublishedApi
internal suspend inline fun <R> unbiasedSelectInline(crossinline function: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = UnbiasedSelectBuilderImpl<R>(uCont)
        try {
            // Register the clauses
            function(scope)
        } catch (e: Throwable) {
            // A failure while registering is handed over to the builder
            scope.handleBuilderException(e)
        }

        // The value returned here is either the chosen result or the suspension marker.
        // suspendCoroutineUninterceptedOrReturn suspends the caller only in the second case.
        scope.initSelectResult()
    }
}

@PublishedApi
internal suspend inline fun <R> selectInline(crossinline function: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = SelectBuilderImpl<R>(uCont)
        try {
            // Register the clauses
            function(scope)
        } catch (e: Throwable) {
            // A failure while registering is handed over to the builder
            scope.aOOao0oa(e)
        }

        // This works like the unbiased variant, but it uses the regular SelectBuilderImpl.
        scope.getResult()
    }
}

/**
 * This is just a name for the dispatch helper below.
 */
fun resumeWithException(cont: CancellableContinuation<*>, e: Throwable) {

    dispatchResumeWithException(cont, e)

}

fun <T> resumeWithValue(cont: CancellableContinuation<T>, o: T) {

    dispatchResumeWithValue(cont, o)

}

fun dispatchResumeWithException(cont: CancellableContinuation<*>, e: Throwable) {
    val dispatcher = cont.context[CoroutineDispatcher]
    // If there is no dispatcher, the failure is resumed in place on the current thread.
    if (dispatcher != null) cont.oO(dispatcher, e) else cont.resumeWith(Result.failure(e))
}

fun <T> dispatchResumeWithValue(cont: CancellableContinuation<T>, value: T) {
    val dispatcher = cont.context[CoroutineDispatcher]
    // If there is no dispatcher, the value is resumed in place with Result.success.
    if (dispatcher != null) {
        cont.oal(dispatcher, value)
    } else {
        cont.resumeWith(Result.success(value))
    }
}
