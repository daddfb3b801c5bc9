/*
 * Logs each message to BleLogger with its tag as a prefix. When a callback is given, it also
 * passes the level, tag and message to that callback. The companion holds the shared formatting
 * helpers: a throwable becomes "ClassName: message", and bytes become spaced hex that is cut off
 * after a limit.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.api.ProxyLogLevel

/**
 * 日志工具，提供格式化和多级日志功能。
 */
internal class ProxyLogger(
    private val tag: String = DEFAULT_TAG,
    private val logCallback: ((ProxyLogLevel, String, String) -> Unit)? = null,
) {

    /**
     * The new tag always starts from DEFAULT_TAG, not from this logger's tag, so nesting does not
     * chain: withSubTag("a").withSubTag("b") gives "AlipayBleNetProxy.b". The callback is shared
     * with the new logger.
     */
    fun withSubTag(name: String): ProxyLogger {
        return ProxyLogger("$DEFAULT_TAG.$name", logCallback)
    }

    fun debug(msg: String) {
        BleLogger.debug("$tag: $msg")
        logCallback?.invoke(ProxyLogLevel.DEBUG, tag, msg)
    }

    fun warn(msg: String) {
        BleLogger.warning("$tag: $msg")
        logCallback?.invoke(ProxyLogLevel.WARN, tag, msg)
    }

    fun error(msg: String) {
        BleLogger.error("$tag: $msg")
        logCallback?.invoke(ProxyLogLevel.ERROR, tag, msg)
    }

    companion object {
        const val DEFAULT_TAG = "AlipayBleNetProxy"

        /** The companion itself, as the formatter of throwables and bytes. */
        val formatter: Companion get() = this

        fun formatError(t: Throwable): String = describe(t)

        fun describeThrowable(t: Throwable): String = describe(t)

        fun describe(t: Throwable): String =
            "${t.javaClass.simpleName}: ${t.message}"

        /**
         * For a negative byte, %02X prints its unsigned value, so -1 prints as FF. With 40 bytes
         * and the default limit of 32, it prints 32 hex pairs and then " ...".
         */
        fun toHexString(bytes: ByteArray, maxBytes: Int = 32): String {
            val toPrint = bytes.size.coerceAtMost(maxBytes)
            val builder = StringBuilder(toPrint * 3 + 16)
            for (i in 0 until toPrint) {
                if (i > 0) builder.append(' ')
                builder.append("%02X".format(bytes[i]))
            }
            if (bytes.size > toPrint) {
                builder.append(" ...")
            }
            return builder.toString()
        }
    }
}
