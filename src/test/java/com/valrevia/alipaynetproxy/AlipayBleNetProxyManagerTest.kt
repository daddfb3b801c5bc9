package com.valrevia.alipaynetproxy

import android.app.Application
import com.android.mltcode.paycertificationapi.AlipayProxyInitializer
import com.android.mltcode.paycertificationapi.ErrorNames
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.telnevio.standin.watch.StandInWatchNet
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
import com.valrevia.smable3.component.BleConnector
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlipayBleNetProxyManagerTest {
    /** Everything the proxy told its listener, in order. */
    private class Events : AlipayNetProxyListener {
        /**
         * A copy-on-write list, because callbacks may add while the test thread iterates it inside
         * waitFor.
         */
        val all = CopyOnWriteArrayList<Any>()
        override fun onStateChanged(state: ProxyState) { all += state }
        override fun onSessionStarted(info: SessionInfo) { all += info }
        override fun onSessionEnded(summary: SessionSummary) { all += summary }
        override fun onRequestCompleted(event: RequestEvent) { all += event }
        override fun onRequestCancelled(event: CancelEvent) { all += event }
        override fun onError(error: ProxyError) { all += error }
        /**
         * Only the message is kept, so tests search log lines as plain strings.
         */
        override fun onLog(level: ProxyLogLevel, tag: String, message: String) { all += message }
    }

    private val events = Events()
    private lateinit var watch: StandInWatch

    /**
     * Polls for up to 10000 ms, then checks once more and fails with every event seen so far.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        waitFor(10_000, done)
        check(done()) { "no $what; saw ${events.all}" }
    }

    @Before
    fun initialize() {
        val app = RuntimeEnvironment.getApplication()
        AlipayBleNetProxyManager.stop()
        AlipayProxyInitializer.initialize(app)
        // The executor runs each callback on the thread that delivers it, so an event is in the
        // list as soon as it is reported.
        AlipayBleNetProxyManager.registerListener(events, Executor { it.run() })
        BleConnector.init(app)
    }

    /** Connects [watch] online; once its session opens it greets the proxy. */
    private fun connect(watch: StandInWatch) {
        this.watch = watch
        watch.online = true
        BleConnector.setAddress(watch.address).connect(true)
        waitFor("session start") { events.all.any { it is SessionInfo } }
    }

    @After
    fun disconnect() {
        AlipayBleNetProxyManager.removeListener(events)
        BleConnector.closeConnection(true)
    }

    /** The watch sends one request over BLE; returns the proxy's answer as the watch read it. */
    private fun request(op: Int, body: ByteArray): StandInWatchNet.Answer {
        var answer: StandInWatchNet.Answer? = null
        // The callback stores the answer, and waitFor polls until it has been set.
        watch.net.request(op, body) { answer = it }
        waitFor("answer to op $op") { answer != null }
        return answer!!
    }

    private fun connectSocket(socket: Int, port: Int) =
        request(4, ByteBuffer.allocate(8).put(socket.toByte()).put(4).put(byteArrayOf(127, 0, 0, 1)).putShort(port.toShort()).array())

    @Test
    fun proxyStartsWhenTheWatchConnects() {
        connect(StandInWatchGatt.start())
        assertTrue(AlipayBleNetProxyManager.isRunning())
        assertTrue(events.all.contains(ProxyState.IDLE))
        waitFor("active state") { events.all.contains(ProxyState.ACTIVE) }
    }

    @Test
    fun closedPortEndsInRefused() {
        // Binds an ephemeral loopback port and closes it straight away through use, so nothing is
        // listening there when the proxy connects.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        connect(StandInWatchGatt.start())
        // Op 2 creates a socket, and the status of its answer is used as the new socket's id.
        val socket = request(2, byteArrayOf(4, 1, 0)).status
        assertEquals(ProxyErrorCode.REFUSED, connectSocket(socket, port).code)
        // The proxy sends its answer before it tells listeners of the completed request.
        waitFor("refused request event") { events.all.any { it is RequestEvent && it.opcode == 4 && it.errorCode == ProxyErrorCode.REFUSED && it.errorDomain == ErrorNames.SOCKET.toInt() } }
    }

    @Test
    fun listenersSeeCancelLogAndErrorEvents() {
        connect(StandInWatchGatt.start())
        // A select on no socket waits out its timeout, so the cancel finds it executing.
        val select = watch.net.request(7, ByteBuffer.allocate(18).putShort(0).putInt(0).putInt(0).putInt(0).putInt(3000).array())
        // A log line naming tid=<id> shows that the select has reached the proxy before the cancel
        // is sent.
        waitFor("select running") { events.all.any { it is String && it.contains("tid=$select") } }
        watch.net.cancel(select)
        waitFor("cancel") { events.all.any { it is CancelEvent && it.transactionId == select } }
        // Three stray bytes do not form a valid frame, so the proxy reports a MALFORMED_FRAME
        // error.
        watch.net.sendRaw(byteArrayOf(1, 2, 3))
        waitFor("error") { events.all.any { it is ProxyError && it.type == ProxyErrorType.MALFORMED_FRAME } }
        assertTrue(events.all.any { it is String && it.startsWith("hello_accepted") })
    }

    @Test
    fun stoppingEndsTheSessionWithItsReason() {
        connect(StandInWatchGatt.start())
        // Stopping while connected must end the open session with the reason STOPPED.
        AlipayBleNetProxyManager.stop()
        waitFor("session end") { events.all.any { it is SessionSummary && it.reason == SessionEndReason.STOPPED } }
        assertTrue(events.all.contains(ProxyState.STOPPED))
        assertTrue(!AlipayBleNetProxyManager.isRunning())
    }
}
