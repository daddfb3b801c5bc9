/*
 * Freezes one log line's level, tag and message at construction and passes all three to that
 * entry's onLog when run.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager.ListenerEntry
import com.valrevia.alipaynetproxy.api.ProxyLogLevel

/** 监听器回调任务，回调抛出的异常被忽略。 */
internal class LogDispatch(
    private val entry: ListenerEntry,
    private val level: ProxyLogLevel,
    private val tag: String,
    private val message: String,
) : Runnable {
    override fun run() {
        runCatching { entry.listener.onLog(level, tag, message) }
    }
}
