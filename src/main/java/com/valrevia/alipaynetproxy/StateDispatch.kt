/*
 * Holds one ProxyState and reports it to a single entry's onStateChanged once run is invoked.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.ProxyState

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class StateDispatch(
    private val entry: ListenerEntry,
    private val state: ProxyState,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onStateChanged(state) }
    }
}
