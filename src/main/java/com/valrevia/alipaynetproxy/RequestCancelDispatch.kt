/*
 * Delivers one CancelEvent to a single entry's onRequestCancelled when run; the event is fixed at
 * construction, while the listener is read at run time.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.CancelEvent

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class RequestCancelDispatch(
    private val entry: ListenerEntry,
    private val event: CancelEvent,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onRequestCancelled(event) }
    }
}
