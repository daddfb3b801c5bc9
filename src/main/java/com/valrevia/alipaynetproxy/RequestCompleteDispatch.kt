/*
 * Holds one finished-request RequestEvent and hands it to the entry's onRequestCompleted when run,
 * reading the listener only at that moment.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.RequestEvent

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class RequestCompleteDispatch(
    private val entry: ListenerEntry,
    private val event: RequestEvent,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onRequestCompleted(event) }
    }
}
