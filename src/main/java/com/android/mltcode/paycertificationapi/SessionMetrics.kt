package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.api.SessionEndReason
import com.valrevia.alipaynetproxy.api.SessionSummary

internal class SessionMetrics(
    private val clock: () -> Long
) {
    /**
     * Captured once at construction, so the reported duration counts from creation, not from a
     * later connect.
     */
    private val startTime: Long = clock()

    var reconnects: Int = 0
    var connectAttempts: Int = 0
    var requests: Int = 0
    var responses: Int = 0
    var retries: Int = 0
    var timeouts: Int = 0
    var errors: Int = 0
    var handshakes: Int = 0
    var failures: Int = 0
    var statusCode: Int = 0
    var bytesRead: Long = 0
    var bytesSent: Long = 0
    var bytesWritten: Long = 0
    var lastActivityTime: Long = 0

    fun buildSummary(sessionId: Int, reason: SessionEndReason): SessionSummary {
        // Positional arguments must follow SessionSummary's parameter order. Duration is clock()
        // now minus startTime, e.g. 1000 then 4500 gives 3500, in the clock's units.
        return SessionSummary(
            sessionId,
            reason,
            clock() - startTime,
            reconnects,
            connectAttempts,
            requests,
            responses,
            retries,
            timeouts,
            errors,
            handshakes,
            failures,
            statusCode,
            bytesRead,
            bytesSent,
            bytesWritten,
            lastActivityTime
        )
    }
}
