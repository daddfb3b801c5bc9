/*
 * Immutable record of one finished request; success depends on the result code alone, so
 * errorDomain and errorCode never change it.
 */
package com.valrevia.alipaynetproxy.api

/**
 * 一条网络代理请求结束的记录。
 *
 * [result] 非负或等于 [WOULD_BLOCK] 时 [isSuccess] 为 true。
 */
data class RequestEvent(
    val transactionId: Int,
    val opcode: Int,
    val result: Int,
    val errorDomain: Int,
    val errorCode: Int,
    val requestBytes: Int,
    val responseBytes: Int,
    val waitMs: Long,
    val execMs: Long,
) {
    /**
     * For example, results 0 and 5 count as success, -2 also does, while -1 and -3 do not.
     */
    val isSuccess: Boolean get() = result >= 0 || result == WOULD_BLOCK

    private companion object {
        /** 同样视为成功的结果码。 */
        const val WOULD_BLOCK = -2
    }
}
