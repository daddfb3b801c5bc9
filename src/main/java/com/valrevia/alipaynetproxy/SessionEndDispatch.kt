/*
 * Carries the SessionSummary of an ended session to one entry's onSessionEnded, deferring the call
 * until the task is run.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.SessionSummary

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class SessionEndDispatch(
    private val entry: ListenerEntry,
    private val summary: SessionSummary,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onSessionEnded(summary) }
    }
}
