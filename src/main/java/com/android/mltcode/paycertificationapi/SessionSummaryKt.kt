/*
 * Formats a SessionSummary's counters and maximum timings into a single space-separated key=value
 * line for logging, with the fields always in the same order.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.api.SessionSummary

fun SessionSummary.toLogString(): String {
    return "duration_ms=$durationMs requests=$requests responses=$responses " +
        "protocol_errors=$protocolErrors duplicates=$duplicates discarded=$discarded cancels=$cancels " +
        "frames=$framesSent acks_ok=$acksOk acks_failed=$acksFailed ack_timeouts=$ackTimeouts " +
        "max_wait_ms=$maxWaitMs max_exec_ms=$maxExecMs max_tx_queue_ms=$maxTxQueueMs max_ack_ms=$maxAckMs"
}
