package com.valrevia.alipaynetproxy.transport

/**
 * The link that carries the proxy's frames to the watch.
 */
interface ProxyTransport {
    /** What became of one frame handed to the link. */
    enum class SendResult {
        /** The frame went out; its ack comes later. */
        SENT,

        /** The link is sending something else; try again shortly. */
        BUSY,

        /** There is no link to send on. */
        UNAVAILABLE,
    }

    fun send(frame: ByteArray): SendResult

    /** Drops whatever the link is sending. */
    fun abort()
}
