/*
 * The dispatch tasks in this package call these methods inside runCatching, so an exception thrown
 * by an override goes no further than that task.
 */
package com.valrevia.alipaynetproxy.api

/** 网络代理事件监听。各回调均有空的默认实现，可按需 override。 */
interface AlipayNetProxyListener {
    fun onStateChanged(state: ProxyState) {}
    fun onSessionStarted(info: SessionInfo) {}
    fun onSessionEnded(summary: SessionSummary) {}
    fun onSocketCountChanged(count: Int) {}
    fun onRequestCompleted(event: RequestEvent) {}
    fun onRequestCancelled(event: CancelEvent) {}
    fun onError(error: ProxyError) {}
    fun onLog(level: ProxyLogLevel, tag: String, message: String) {}
}
