/*
 * Gives Java callers a static way to start a coroutine in a scope and get its Job.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts [block] in [scope], on [context] when given. */
object CoroutineLauncher {
    /**
     * JvmOverloads adds an overload without context, and the empty default leaves the scope's own
     * context unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)
}
