// Stand-in for the smartwatch's network stack: it reaches the network through the phone's proxy, over BLE.
package com.telnevio.standin.watch

import com.android.mltcode.paycertificationapi.FrameChunker
import com.android.mltcode.paycertificationapi.FrameHeader
import java.io.ByteArrayOutputStream
import java.net.URI
import java.nio.ByteBuffer

/**
 * The watch's side of the network proxy: each message goes to [send] as proxy frames (the watch
 * sends them as third-party data), and [receive] takes the phone's frames back; a whole answer
 * goes to the callback of the message it answers. [get] fetches a page over a proxied TCP socket.
 */
class StandInWatchNet(private val send: (ByteArray) -> Unit) {
    /** An answer: status, error domain and code, then its data; a hello's answer is all data. */
    class Answer(val status: Int, val domain: Int, val code: Int, val data: ByteArray)

    private var mTid = 0
    private val mWaiting = HashMap<Int, (Answer) -> Unit>()
    private val mParts = HashMap<Int, ByteArrayOutputStream>()

    /** The pages [get] fetched, in order. */
    val pages = mutableListOf<String>()

    fun hello(then: (Answer) -> Unit): Int =
        message(TYPE_HELLO, 0, ByteBuffer.allocate(11).put(1).put(1).putInt(MAX_MESSAGE).put(MAX_SOCKETS.toByte()).putInt(0x0F).array(), then)

    /** Sends the request [op] with [body]; returns its transaction id. */
    fun request(op: Int, body: ByteArray, then: (Answer) -> Unit = {}): Int = message(TYPE_REQUEST, op, body, then)

    /** Cancels the request [tid]. */
    fun cancel(tid: Int): Int = message(TYPE_CANCEL, 0, ByteBuffer.allocate(3).putShort(tid.toShort()).put(1).array()) {}

    /** Sends [bytes] as they are, as one frame. */
    fun sendRaw(bytes: ByteArray) = send(bytes)

    private fun message(type: Int, op: Int, body: ByteArray, then: (Answer) -> Unit): Int {
        val tid = ++mTid
        mWaiting[tid] = then
        FrameChunker.chunkBody(op.toByte(), type.toByte(), tid, body, false, CHUNK).forEach(send)
        return tid
    }

    /** Takes one frame of the phone's; the last piece of an answer hands it on. */
    fun receive(frame: ByteArray) {
        val header = FrameHeader.parse(frame) ?: return
        val tid = header.transactionId
        val part = mParts.getOrPut(tid) { ByteArrayOutputStream() }
        part.write(frame, 16, minOf(header.fragmentLength, frame.size - 16))
        if (part.size() < header.totalLength) return
        val body = mParts.remove(tid)!!.toByteArray()
        val answer = if (header.messageType.toInt() == TYPE_RESPONSE && body.size >= 7) {
            val buffer = ByteBuffer.wrap(body)
            Answer(buffer.int, buffer.get().toInt(), buffer.short.toInt(), ByteArray(buffer.remaining()).also { buffer.get(it) })
        } else {
            Answer(0, 0, 0, body)
        }
        mWaiting.remove(tid)?.invoke(answer)
    }

    /**
     * Fetches the http [url]: its host looked up, a TCP socket connected to it, the request written
     * and the answer read to its end. [done] gets the body of a 200 answer, or null.
     */
    fun get(url: String, done: (String?) -> Unit) {
        val uri = URI(url)
        val port = if (uri.port > 0) uri.port else 80
        val host = uri.host.toByteArray()
        request(OP_DNS, ByteBuffer.allocate(2 + host.size).putShort(host.size.toShort()).put(host).array()) { dns ->
            if (dns.status != 0 || dns.data.size < 5) return@request done(null)
            request(OP_CREATE, byteArrayOf(4, 1, 0)) { created ->
                val socket = created.status
                if (socket < 0) return@request done(null)
                val connect = ByteBuffer.allocate(8).put(socket.toByte()).put(4).put(dns.data, 1, 4).putShort(port.toShort()).array()
                request(OP_CONNECT, connect) { connected ->
                    if (connected.status != 0) return@request close(socket) { done(null) }
                    val text = "GET ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""} HTTP/1.0\r\nHost: ${uri.host}:$port\r\n\r\n".toByteArray()
                    request(OP_WRITE, ByteBuffer.allocate(3 + text.size).put(socket.toByte()).putShort(text.size.toShort()).put(text).array()) { wrote ->
                        if (wrote.status != text.size) return@request close(socket) { done(null) }
                        readAll(socket, ByteArrayOutputStream()) { all ->
                            close(socket) {
                                val page = all?.let { String(it) }
                                val ok = page != null && page.startsWith("HTTP/1.") && page.substringBefore("\r\n").contains(" 200")
                                done(if (ok) page!!.substringAfter("\r\n\r\n").also { pages += it } else null)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Reads [socket] until the server closes it (a read of 0); null on an error. */
    private fun readAll(socket: Int, into: ByteArrayOutputStream, done: (ByteArray?) -> Unit) {
        request(OP_READ, ByteBuffer.allocate(3).put(socket.toByte()).putShort(READ_SIZE.toShort()).array()) { read ->
            when {
                read.status > 0 -> { into.write(read.data); readAll(socket, into, done) }
                read.status == 0 -> done(into.toByteArray())
                read.status == WOULD_BLOCK -> readAll(socket, into, done)
                else -> done(null)
            }
        }
    }

    private fun close(socket: Int, then: () -> Unit) {
        request(OP_CLOSE, byteArrayOf(socket.toByte())) { then() }
    }

    companion object {
        const val TYPE_REQUEST = 1
        const val TYPE_RESPONSE = 2
        const val TYPE_CANCEL = 3
        const val TYPE_HELLO = 4
        const val OP_DNS = 1
        const val OP_CREATE = 2
        const val OP_CLOSE = 3
        const val OP_CONNECT = 4
        const val OP_WRITE = 5
        const val OP_READ = 6
        const val MAX_MESSAGE = 4096
        const val MAX_SOCKETS = 4
        const val CHUNK = 480
        const val READ_SIZE = 1024
        const val WOULD_BLOCK = -2
    }
}
