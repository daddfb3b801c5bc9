/*
 * Holds the frame length, socket count and capability mask one session works under, taken from the
 * local config alone or from a negotiation; usableLength subtracts a fixed 7 bytes from the frame
 * limit.
 */
package com.valrevia.alipaynetproxy.session

import com.android.mltcode.paycertificationapi.ProxyConfig

/**
 * 协商后的有效限制: 取双方上限的公共子集.
 */
data class Negotiated(
    /** 协商后的单帧长度上限. */
    val maxMessageLength: Int,
    /** 协商后的最大 socket 数量. */
    val maxSocketCount: Int,
    /** 协商后的能力位掩码 (本端与对端能力的交集). */
    val capabilities: Int
) {
    /**
     * fromConfig copies the local limits unchanged, and SessionNegotiator returns that copy when
     * it rejects.
     */
    companion object {
        /**
         * 以本端配置构造.
         */
        fun fromConfig(config: ProxyConfig): Negotiated = Negotiated(
            config.maxMessageLength, config.maxSocketCount, config.capabilities
        )
    }

    /**
     * 单帧可承载的报文体上限: 帧长度上限减去 7 字节.
     */
    fun usableLength(): Int = maxMessageLength - 7
}
