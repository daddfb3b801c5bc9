/*
 * Binds one ProxyError to a single listener entry as a Runnable, so onError is called only when
 * something runs it.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.ProxyError

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class ErrorDispatch(
    private val entry: ListenerEntry,
    private val error: ProxyError,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onError(error) }
    }
}
