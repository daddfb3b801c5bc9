/*
 * Resumes through the delegate but reports the given context in place of the delegate's, and links
 * the delegate into the coroutine stack-frame chain.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * 将 `resumeWith` 委托给 [delegate] 的 Continuation，使用给定的 [context]，
 * 并把 [delegate]（若它是栈帧）作为调用方栈帧暴露。
 */
public class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T> by delegate, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Null means this wrapper adds no stack trace element of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
