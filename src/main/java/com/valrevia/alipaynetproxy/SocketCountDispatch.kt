/*
 * Passes a socket count, captured when the task is built, unchanged to one entry's
 * onSocketCountChanged when run.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class SocketCountDispatch(
    private val entry: ListenerEntry,
    private val count: Int,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onSocketCountChanged(count) }
    }
}
