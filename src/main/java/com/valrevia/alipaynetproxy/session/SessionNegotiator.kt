/*
 * Turns the peer's hello into a session agreement. negotiate first checks that the peer's version
 * range covers PROTOCOL_VERSION. It then takes the smaller value of each limit and the bitwise AND
 * of both capability masks, and encodes an accept record through StatusResult. Each failure goes
 * through reject, which encodes a refusal record with the local limits. The NegotiationResult
 * returned bundles the encoded body, the effective limits and a log detail string.
 */
package com.valrevia.alipaynetproxy.session

import com.android.mltcode.paycertificationapi.ProxyMessage
import com.android.mltcode.paycertificationapi.ProxyConfig
import com.android.mltcode.paycertificationapi.StatusResult
import kotlin.math.min

/**
 * 会话协商.
 */
object SessionNegotiator {

    /**
     * 接受协商时的状态值.
     */
    const val STATUS_ACCEPT = 0

    /**
     * 对端声明的长度上限低于此值时沿用本端配置.
     */
    const val MIN_WATCH_MESSAGE_LENGTH = 64L

    /**
     * 应用支持的协议版本.
     */
    const val PROTOCOL_VERSION = 1

    /**
     * statusCode is derived only from ok and is never read back from the status encoded in body.
     */
    class NegotiationResult(
        val ok: Boolean,
        /** 协商状态体原文. */
        val body: ByteArray,
        /** 双方协议上限的公共子集, **仅 [ok] 时有意义**, 拒绝时为本端配置取值. */
        val negotiated: Negotiated,
        /** 落入协商明细日志的描述, [ok] 时为成功摘要, 否则为拒绝原因. */
        val detail: String
    ) {
        /**
         * 协议级状态码: 成功为 0, 拒绝为 -5.
         */
        val statusCode: Int get() = if (ok) 0 else -5
    }

    /**
     * 协商: 取双方协议上限的公共子集. 版本无法覆盖即拒绝.
     *
     * @param hello 对端问候体, 本端解析失败 (长度不足) 传 null
     */
    fun negotiate(hello: ProxyMessage.Hello?, config: ProxyConfig): NegotiationResult {
        // Built first so that both reject paths can return the local limits as negotiated.
        val local = Negotiated.fromConfig(config)
        if (hello == null) {
            return reject(config, local, "cause=malformed_body")
        }
        // A hello range of 1-3 covers version 1 and passes, while 2-3 fails because minVersion
        // exceeds 1.
        val versionOk = hello.minVersion <= PROTOCOL_VERSION
                && hello.maxVersion >= PROTOCOL_VERSION
        if (!versionOk) {
            return reject(
                config, local,
                "cause=version_mismatch watch_ver=${hello.minVersion}-${hello.maxVersion}" +
                        " app_ver=$PROTOCOL_VERSION"
            )
        }
        // 对端取值过小或未声明时沿用本端配置
        val watchLenLimit = MIN_WATCH_MESSAGE_LENGTH
        // A peer length under 64 counts as undeclared; otherwise the smaller limit wins, compared
        // as Long. With a local limit of 512, a peer value of 244 gives 244 and 40 gives 512.
        val maxLength = if (hello.maxMessageLength < watchLenLimit) config.maxMessageLength
        else min(config.maxMessageLength.toLong(), hello.maxMessageLength).toInt()
        // A peer socket count of zero or less means undeclared; a peer value of 2 against a local
        // 4 gives 2.
        val maxSocket = if (hello.maxSocketCount <= 0) config.maxSocketCount
        else min(config.maxSocketCount, hello.maxSocketCount)
        // The local mask is widened to Long for the AND and then truncated, so local 0x7 with peer
        // 0x5 gives 0x5.
        val capabilities = (config.capabilities.toLong() and hello.capabilities).toInt()
        val negotiated = Negotiated(maxLength, maxSocket, capabilities)
        // The accept record carries the negotiated values rather than the local ones, so the peer
        // learns what was agreed.
        val body = StatusResult.encodeRecord(
            STATUS_ACCEPT,
            PROTOCOL_VERSION,
            maxLength,
            maxSocket,
            capabilities
        )
        val detail = "watch_ver=${hello.minVersion}-${hello.maxVersion}" +
                " watch_max_len=${hello.maxMessageLength} watch_max_socket=${hello.maxSocketCount}" +
                " watch_caps=0x${hello.capabilities.toString(16)}" +
                " max_len=$maxLength max_socket=$maxSocket caps=0x${Integer.toHexString(capabilities)}"
        return NegotiationResult(true, body, negotiated, detail)
    }

    /**
     * A refusal always sends status 1, version 0 and no capabilities, yet still advertises the
     * local length and socket limits.
     */
    private fun reject(config: ProxyConfig, negotiated: Negotiated, detail: String): NegotiationResult {
        // 拒绝: 状态 1, 版本 0, 能力 0
        val body = StatusResult.encodeRecord(
            1,
            0,
            config.maxMessageLength,
            config.maxSocketCount,
            0
        )
        return NegotiationResult(false, body, negotiated, detail)
    }
}
