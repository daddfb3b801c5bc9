package com.valrevia.alipaynetproxy.api

/**
 * 一次会话的统计摘要。
 */
data class SessionSummary(
    val generation: Int,
    val reason: SessionEndReason,
    val durationMs: Long,
    val requests: Int,
    val responses: Int,
    val protocolErrors: Int,
    val duplicates: Int,
    val discarded: Int,
    val cancels: Int,
    val framesSent: Int,
    val acksOk: Int,
    val acksFailed: Int,
    val ackTimeouts: Int = 0,
    val maxWaitMs: Long,
    val maxExecMs: Long,
    val maxTxQueueMs: Long,
    val maxAckMs: Long,
)
