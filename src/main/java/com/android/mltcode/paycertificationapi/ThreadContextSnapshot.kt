/*
 * Holds thread-context elements with their saved values so restore can put each back in reverse
 * order.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextSnapshot(@JvmField val context: CoroutineContext, size: Int) {

    private val values = arrayOfNulls<Any>(size)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    private var count = 0

    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[count] = value
        @Suppress("UNCHECKED_CAST")
        elements[count] = element as ThreadContextElement<Any?>
        count++
    }

    fun restore(context: CoroutineContext) {
        // Latest push is undone first; each slot up to size must be filled, since it is read with
        // !!.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
