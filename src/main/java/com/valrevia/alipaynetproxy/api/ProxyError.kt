/*
 * Value object that gives onError an error's type, message and optional transaction number.
 */
package com.valrevia.alipaynetproxy.api

data class ProxyError(
    val type: ProxyErrorType,
    /** 关联的事务号，可为 null。 */
    val transactionId: Int?,
    val message: String,
)
