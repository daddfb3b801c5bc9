/*
 * Declares the events a proxy session reports to its owner: session start and end, each completed
 * or cancelled request, errors and changes in socket count. Every method has an empty body, so an
 * implementer overrides only what it needs.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.api.CancelEvent
import com.valrevia.alipaynetproxy.api.ProxyError
import com.valrevia.alipaynetproxy.api.RequestEvent
import com.valrevia.alipaynetproxy.api.SessionInfo
import com.valrevia.alipaynetproxy.api.SessionSummary

/**
 * What a proxy session tells its owner; each event is ignored unless overridden.
 */
internal interface SessionObserver {
    fun onSessionStarted(info: SessionInfo) {}

    fun onSessionEnded(summary: SessionSummary) {}

    fun onRequestCompleted(event: RequestEvent) {}

    fun onRequestCancelled(event: CancelEvent) {}

    fun onError(error: ProxyError) {}

    fun onSocketCountChanged(count: Int) {}
}
