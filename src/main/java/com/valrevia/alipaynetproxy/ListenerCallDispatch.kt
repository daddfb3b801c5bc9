/*
 * The generic form of the dispatch tasks: the call is supplied as a lambda, and entry.listener is
 * read only when run executes.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.AlipayNetProxyListener

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class ListenerCallDispatch(
    private val block: (AlipayNetProxyListener) -> Unit,
    private val entry: ListenerEntry,
) : Runnable {
    override fun run() {
        runCatching { block(entry.listener) }
    }
}
