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

    /** Requests queued for execution. */
    var reconnects: Int = 0
    /** Messages sent to the watch. */
    var clients: Int = 0
    /** Frames or requests that did not parse. */
    var malformed: Int = 0
    /** Repeated requests. */
    var recv: Int = 0
    /** Results or frames dropped. */
    var pending: Int = 0
    /** Cancel messages. */
    var timeouts: Int = 0
    var framesSent: Int = 0
    /** Acks that accepted a frame, and acks that refused one. */
    var success: Int = 0
    var errors: Int = 0
    var ackTimeouts: Int = 0
    /** Longest wait before execution, longest execution, longest tx queue time and longest ack wait. */
    var maxActive: Long = 0
    var sockets: Long = 0
    var maxQueueMs: Long = 0
    var maxAckMs: Long = 0

    fun buildSummary(sessionId: Int, reason: SessionEndReason): SessionSummary {
        return SessionSummary(
            generation = sessionId,
            reason = reason,
            durationMs = clock() - startTime,
            requests = reconnects,
            responses = clients,
            protocolErrors = malformed,
            duplicates = recv,
            discarded = pending,
            cancels = timeouts,
            framesSent = framesSent,
            acksOk = success,
            acksFailed = errors,
            ackTimeouts = ackTimeouts,
            maxWaitMs = maxActive,
            maxExecMs = sockets,
            maxTxQueueMs = maxQueueMs,
            maxAckMs = maxAckMs,
        )
    }
}
