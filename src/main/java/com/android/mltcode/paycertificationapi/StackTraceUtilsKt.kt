/*
 * Returns the current thread's stack, reversed so the outermost frame comes first.
 */
package com.android.mltcode.paycertificationapi

internal fun captureStackTrace(skipFrames: Int = 0, maxFrames: Int = -1): List<StackTraceElement> {
    val stack = Thread.currentThread().stackTrace
    stack.reverse()
    val skip = 3 + skipFrames
    val end = stack.size - skip
    // The stack has already been reversed, so the frames kept sit just before the dropped end. For
    // example: 10 frames, skipFrames 0 and maxFrames 4 give end 7, start 3, and the result is
    // entries 3 to 6.
    val start = if (maxFrames > 0) (end - maxFrames).coerceAtLeast(0) else 0
    return stack.slice(start until end)
}
