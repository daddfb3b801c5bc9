package com.valrevia.alipaynetproxy.api

/** 会话开始时的参数。 */
data class SessionInfo(
    val generation: Int,
    val maxMessageLength: Int,
    val maxSocketCount: Int,
    val capabilities: Int,
    val startedAtMs: Long,
)
