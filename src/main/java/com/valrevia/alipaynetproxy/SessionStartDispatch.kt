/*
 * Carries the SessionInfo of a starting session to one entry's onSessionStarted, deferring the
 * call until run.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.SessionInfo

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class SessionStartDispatch(
    private val entry: ListenerEntry,
    private val info: SessionInfo,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onSessionStarted(info) }
    }
}
