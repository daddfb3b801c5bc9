/*
 * Stands in as a coroutine stack frame that reports a fixed StackTraceElement and links to an
 * optional caller frame, so frames can chain.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

@PublishedApi
internal class CoroutineStackFrameWrapper(
    override val callerFrame: CoroutineStackFrame?,
    @JvmField
    val stackTraceElement: StackTraceElement
) : CoroutineStackFrame {
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
