package com.valrevia.alipaynetproxy.api

/** 请求被取消的明细。 */
data class CancelEvent(
    val transactionId: Int,
    val reason: Int,
    val stage: CancelStage,
    val elapsedMs: Long,
)
