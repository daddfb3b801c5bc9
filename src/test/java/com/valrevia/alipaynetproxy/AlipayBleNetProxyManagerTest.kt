package com.valrevia.alipaynetproxy

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.AlipayProxyInitializer
import com.android.mltcode.paycertificationapi.ErrorNames
import com.android.mltcode.paycertificationapi.FrameChunker
import com.android.mltcode.paycertificationapi.FrameHeader
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.alipaynetproxy.api.AlipayNetProxyListener
import com.valrevia.alipaynetproxy.api.CancelEvent
import com.valrevia.alipaynetproxy.api.ProxyError
import com.valrevia.alipaynetproxy.api.ProxyErrorCode
import com.valrevia.alipaynetproxy.api.ProxyErrorType
import com.valrevia.alipaynetproxy.api.ProxyLogLevel
import com.valrevia.alipaynetproxy.api.ProxyState
import com.valrevia.alipaynetproxy.api.RequestEvent
import com.valrevia.alipaynetproxy.api.SessionEndReason
import com.valrevia.alipaynetproxy.api.SessionInfo
import com.valrevia.alipaynetproxy.api.SessionSummary
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlipayBleNetProxyManagerTest {
    /** Everything the proxy told its listener, in order. */
    private class Events : AlipayNetProxyListener {
        val all = CopyOnWriteArrayList<Any>()
        override fun onStateChanged(state: ProxyState) { all += state }
        override fun onSessionStarted(info: SessionInfo) { all += info }
        override fun onSessionEnded(summary: SessionSummary) { all += summary }
        override fun onRequestCompleted(event: RequestEvent) { all += event }
        override fun onRequestCancelled(event: CancelEvent) { all += event }
        override fun onError(error: ProxyError) { all += error }
        override fun onLog(level: ProxyLogLevel, tag: String, message: String) { all += message }
    }

    private val events = Events()
    private lateinit var watch: StandInWatch
    private var tid = 100

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; saw ${events.all}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun connectTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        AlipayBleNetProxyManager.stop()
        AlipayProxyInitializer.initialize(app)
        AlipayBleNetProxyManager.registerListener(events, Executor { it.run() })
        BleConnector.init(app)
        watch = StandInWatchGatt.start()
        BleConnector.setAddress(watch.address).connect(true)
        waitFor("watch session") { BleConnector.isAvailable() }
    }

    @After
    fun disconnect() {
        AlipayBleNetProxyManager.removeListener(events)
        BleConnector.closeConnection(true)
    }

    /** The watch sends one proxy message, as its BLE third-party data, through the manager. */
    private fun send(type: Int, op: Int, body: ByteArray): Int {
        val id = ++tid
        FrameChunker.chunkBody(op.toByte(), type.toByte(), id, body, false, 480).forEach { AlipayBleNetProxyManager.forwardData(it) }
        return id
    }

    private fun hello() {
        send(4, 0, ByteBuffer.allocate(11).put(1).put(1).putInt(4096).put(1).putInt(0x0F).array())
        waitFor("session start") { events.all.any { it is SessionInfo } }
    }

    /** The proxy's answer to [id] as the watch received it: status, error code and data. */
    private fun answer(id: Int): Triple<Int, Int, ByteArray> {
        var frame = ByteArray(0)
        waitFor("answer to $id") {
            // The watch keeps the last stream packet: type, total length, offset, then the frame.
            val packet = watch.setting(BleKey.THIRD_PARTY_DATA) ?: return@waitFor false
            frame = packet.copyOfRange(9, packet.size)
            FrameHeader.parse(frame)?.let { it.transactionId == id && it.messageType.toInt() == 2 } == true
        }
        val body = ByteBuffer.wrap(frame, 16, frame.size - 16)
        val status = body.int
        body.get()
        val code = body.short.toInt()
        return Triple(status, code, ByteArray(body.remaining()).also { body.get(it) })
    }

    private fun request(op: Int, body: ByteArray) = answer(send(1, op, body))

    private fun connect(socket: Int, port: Int) =
        request(4, ByteBuffer.allocate(8).put(socket.toByte()).put(4).put(byteArrayOf(127, 0, 0, 1)).putShort(port.toShort()).array())

    @Test
    fun proxyStartsWhenTheWatchConnects() {
        assertTrue(AlipayBleNetProxyManager.isRunning())
        assertTrue(events.all.contains(ProxyState.IDLE))
        hello()
        waitFor("active state") { events.all.contains(ProxyState.ACTIVE) }
    }

    @Test
    fun requestToALocalServerGoesThroughAndIsAnswered() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.accept().use { s ->
                val line = s.getInputStream().bufferedReader().readLine()
                s.getOutputStream().write("pong $line\n".toByteArray())
            }
        }
        hello()
        val socket = request(2, byteArrayOf(4, 1, 0)).first
        assertEquals(0, connect(socket, server.localPort).first)
        val ping = "ping\n".toByteArray()
        assertEquals(ping.size, request(5, ByteBuffer.allocate(3 + ping.size).put(socket.toByte()).putShort(ping.size.toShort()).put(ping).array()).first)
        val read = request(6, ByteBuffer.allocate(3).put(socket.toByte()).putShort(100).array())
        assertEquals("pong ping\n", String(read.third))
        server.close()
        assertTrue(events.all.any { it is RequestEvent && it.opcode == 6 && it.isSuccess })
    }

    @Test
    fun closedPortEndsInRefused() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        hello()
        val socket = request(2, byteArrayOf(4, 1, 0)).first
        assertEquals(ProxyErrorCode.REFUSED, connect(socket, port).second)
        assertTrue(events.all.any { it is RequestEvent && it.opcode == 4 && it.errorCode == ProxyErrorCode.REFUSED && it.errorDomain == ErrorNames.SOCKET.toInt() })
    }

    @Test
    fun listenersSeeCancelLogAndErrorEvents() {
        hello()
        // A select on no socket waits out its timeout, so the cancel finds it executing.
        val select = send(1, 7, ByteBuffer.allocate(18).putShort(0).putInt(0).putInt(0).putInt(0).putInt(3000).array())
        waitFor("select running") { events.all.any { it is String && it.contains("tid=$select") } }
        send(3, 0, ByteBuffer.allocate(3).putShort(select.toShort()).put(1).array())
        waitFor("cancel") { events.all.any { it is CancelEvent && it.transactionId == select } }
        AlipayBleNetProxyManager.forwardData(byteArrayOf(1, 2, 3))
        waitFor("error") { events.all.any { it is ProxyError && it.type == ProxyErrorType.MALFORMED_FRAME } }
        assertTrue(events.all.any { it is String && it.startsWith("hello_accepted") })
    }

    @Test
    fun stoppingEndsTheSessionWithItsReason() {
        hello()
        AlipayBleNetProxyManager.stop()
        waitFor("session end") { events.all.any { it is SessionSummary && it.reason == SessionEndReason.STOPPED } }
        assertTrue(events.all.contains(ProxyState.STOPPED))
        assertTrue(!AlipayBleNetProxyManager.isRunning())
    }
}
