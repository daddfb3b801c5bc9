package com.valrevia.alipaynetproxy

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.android.mltcode.paycertificationapi.ConnectionPriorityRequest
import com.android.mltcode.paycertificationapi.InetAddressCache
import com.android.mltcode.paycertificationapi.ProxyConfig
import com.android.mltcode.paycertificationapi.ProxyLogger
import com.android.mltcode.paycertificationapi.SessionListener
import com.android.mltcode.paycertificationapi.SocketProtector
import com.valrevia.alipaynetproxy.api.AlipayNetProxyListener
import com.valrevia.alipaynetproxy.api.CancelEvent
import com.valrevia.alipaynetproxy.api.ProxyError
import com.valrevia.alipaynetproxy.api.ProxyState
import com.valrevia.alipaynetproxy.api.RequestEvent
import com.valrevia.alipaynetproxy.api.SessionEndReason
import com.valrevia.alipaynetproxy.api.SessionInfo
import com.valrevia.alipaynetproxy.api.SessionSummary
import com.valrevia.alipaynetproxy.net.SocketTable
import com.valrevia.alipaynetproxy.net.SystemDnsResolver
import com.valrevia.alipaynetproxy.session.ProxySession
import com.valrevia.alipaynetproxy.session.RequestExecutor
import com.valrevia.alipaynetproxy.transport.BleProxyTransport
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleThirdPartyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Public manager for the Alipay BLE network proxy bridge.
 *
 * The manager owns one [ProxySession] and one BLE callback registration for the process.
 * Applications must call [initialize] before [start].
 *
 * Listener callbacks are delivered through the [Executor] given at registration,
 * or on the main thread when none is given.
 */
object AlipayBleNetProxyManager {
    /** Bridge version reported in the init log. */
    const val version = "2.1.0"

    /**
     * Listener registration entry holding the listener instance and its delivery executor.
     * Internal use; consumers pass plain listeners.
     */
    class ListenerEntry internal constructor(
        internal val listener: AlipayNetProxyListener,
        internal val executor: Executor,
    )

    /**
     * Copy-on-write lets dispatch loops iterate a snapshot while listeners are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<ListenerEntry>()

    @Volatile
    private var session: ProxySession? = null
    @Volatile
    private var socketTable: SocketTable? = null
    @Volatile
    private var dnsResolver: SystemDnsResolver? = null

    /** Executor used when callers do not provide one at registration time. */
    private val mainExecutor: Executor = Executor { runnable ->
        mainHandler.post(runnable)
    }

    /** Manager-level logger; routes every log line to the registered listeners. */
    private val logger: ProxyLogger = ProxyLogger(logCallback = { level, tag, message ->
        listeners.forEach { entry ->
            try {
                // Executor.execute may throw, for example on a rejected task; each entry is
                // guarded so one failing executor does not stop delivery to the rest.
                entry.executor.execute { entry.listener.onLog(level, tag, message) }
            } catch (_: Throwable) {
                // Never let logger sink failures break the proxy runtime.
            }
        }
    })

    private val lock = Any()
    @Volatile
    private var appContext: Context? = null
    @Volatile
    var config: ProxyConfig = ProxyConfig()
        private set
    @Volatile
    var state: ProxyState = ProxyState.STOPPED
        private set
    @Volatile
    private var currentSessionInfo: SessionInfo? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Created on first use, so the main looper is only looked up when a default executor first
     * posts.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /** BLE callbacks route raw protocol frames to the current proxy session. */
    private val bleCallback = object : BleHandleCallback {
        override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
            // Only third-party frames whose mType is 5 reach the proxy session; every other type
            // is ignored here.
            if (thirdPartyData.mType == 5) {
                forwardData(thirdPartyData.mData)
            }
        }

        override fun onStreamProgress(
            isFinished: Boolean,
            msg: Int,
            current: Int,
            total: Int,
            bleKey: BleKey,
        ) {
            // Unfinished progress is always acked, but a finished update is acked only when
            // current equals total, so a finish reported short of total posts no ack.
            if (!isFinished || current == total) {
                session?.onTxAck(bleKey == BleKey.THIRD_PARTY_DATA, isFinished, msg)
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.THIRD_PARTY_DATA) {
                logger.warn("sdk_send_timeout key=$bleKey flag=$bleKeyFlag")
            }
            // A send timeout on any key posts a failed ack with msg -1; the first argument is true
            // only for THIRD_PARTY_DATA.
            session?.onTxAck(bleKey == BleKey.THIRD_PARTY_DATA, false, -1)
        }

        override fun onSessionStateChange(connected: Boolean) {
            logger.debug("ble_session_changed connected=$connected")
            if (connected) {
                // A new BLE connection gets high priority and a DNS prewarm before any session
                // starts.
                requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                prewarmDns()
            } else {
                // BLE drop ends the current proxy session.
                session?.endSession(SessionEndReason.BLE_DISCONNECTED)
            }
        }
    }

    private val sessionListener = object : SessionListener {
        override fun onSessionStarted(info: SessionInfo) {
            currentSessionInfo = info
            // A session that starts after stop leaves the state at STOPPED; only a running manager
            // moves to ACTIVE.
            if (state != ProxyState.STOPPED) {
                updateState(ProxyState.ACTIVE)
            }
            // The link runs at high priority while a session is active and returns to balanced
            // when it ends.
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
            acquireWakeLock()
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onSessionStarted(info) }
                } catch (_: Throwable) {}
            }
        }

        override fun onSessionEnded(summary: SessionSummary) {
            currentSessionInfo = null
            // Only ACTIVE falls back to IDLE; an ended session never lifts the manager out of
            // STOPPED.
            if (state == ProxyState.ACTIVE) {
                updateState(ProxyState.IDLE)
            }
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
            releaseWakeLock()
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onSessionEnded(summary) }
                } catch (_: Throwable) {}
            }
        }

        override fun onRequestCompleted(event: RequestEvent) {
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onRequestCompleted(event) }
                } catch (_: Throwable) {}
            }
        }

        override fun onRequestCancelled(event: CancelEvent) {
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onRequestCancelled(event) }
                } catch (_: Throwable) {}
            }
        }

        override fun onError(error: ProxyError) {
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onError(error) }
                } catch (_: Throwable) {}
            }
        }

        override fun onSocketCountChanged(count: Int) {
            listeners.forEach { entry ->
                try {
                    entry.executor.execute { entry.listener.onSocketCountChanged(count) }
                } catch (_: Throwable) {}
            }
        }
    }

    /**
     * Create runtime objects and register the BLE callback.
     * @param context context for Android socket protection and the session wake lock
     * @param config bridge capability and transport tuning used for this process session
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        context: Context,
        config: ProxyConfig = ProxyConfig(),
    ) {
        synchronized(lock) {
            // Initialization happens once per process; later calls return here and their config is
            // ignored.
            if (session != null) {
                return
            }

            val managerLogger = logger
            this.config = config
            val socketProtector = SocketProtector(context)
            val addressCache = InetAddressCache()
            val table = SocketTable(
                config,
                managerLogger.withSubTag("Socket"),
                socketProtector,
            )
            val resolver = SystemDnsResolver(
                config.dnsTimeoutMs,
                addressCache,
                managerLogger.withSubTag("Dns"),
            )
            val executor = RequestExecutor(
                table,
                resolver,
                addressCache,
                managerLogger.withSubTag("Exec"),
            )
            // The application context is kept so the long-lived singleton holds no Activity.
            this.appContext = context.applicationContext
            this.socketTable = table
            this.dnsResolver = resolver
            val runtimeSession = ProxySession(
                config = config,
                transport = BleProxyTransport(),
                executor = executor,
                sockets = table,
                log = managerLogger,
                observer = sessionListener,
            )
            // The session is started and published before the BLE callback is registered, so
            // incoming frames always find a session.
            runtimeSession.start()
            session = runtimeSession
            managerLogger.debug(
                "init " +
                    "version=$version " +
                    "max_len=${config.maxMessageLength} " +
                    "chunk=${config.chunkSize} " +
                    "max_socket=${config.maxSocketCount} " +
                    "caps=0x${Integer.toHexString(config.capabilities)} " +
                    "dns_timeout_ms=${config.dnsTimeoutMs} " +
                    "connect_timeout_ms=${config.connectTimeoutMs} " +
                    "read_wait_ms=${config.readWaitMs} " +
                    "write_wait_ms=${config.writeWaitMs} " +
                    "select_max_ms=${config.selectMaxMs}",
            )
            BleConnector.addHandleCallback(bleCallback)
            // The manager leaves initialize already running, so start only has an effect after a
            // stop.
            updateState(ProxyState.IDLE)
        }
    }

    /**
     * Register a listener. Callbacks run on [executor], or on the main thread when [executor]
     * is null (java-caller friendly).
     */
    @JvmStatic
    @JvmOverloads
    fun registerListener(
        listener: AlipayNetProxyListener,
        executor: Executor? = null,
    ): Boolean {
        // Locking makes the duplicate check and the add one step; the copy-on-write list alone
        // would let two threads add the same listener.
        synchronized(listeners) {
            val already = listeners.any { it.listener === listener }
            if (already) return false
            // A null executor means delivery through mainHandler on the main thread.
            listeners.add(ListenerEntry(listener, executor ?: mainExecutor))
            return true
        }
    }

    /** Remove one listener by identity. Returns true when something was removed. */
    @JvmStatic
    fun removeListener(listener: AlipayNetProxyListener): Boolean {
        synchronized(listeners) {
            return listeners.removeAll { it.listener === listener }
        }
    }

    /** Has this listener been registered? */
    @JvmStatic
    fun hasListener(listener: AlipayNetProxyListener): Boolean {
        // Listeners match by identity, not equals, here and in register and remove.
        return listeners.any { it.listener === listener }
    }

    /** Remove all listeners. */
    @JvmStatic
    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Forward one complete BLE ThirdPartyData payload into the proxy session.
     * Dropped when the manager has been [stop]ped or is not initialized.
     */
    @JvmStatic
    fun forwardData(data: ByteArray) {
        // Before initialize the state is also STOPPED, so frames are dropped until then.
        if (state == ProxyState.STOPPED) return
        session?.receiveRaw(data)
    }

    /** Is the manager running (between [start] and [stop])? */
    @JvmStatic
    fun isRunning(): Boolean {
        return state != ProxyState.STOPPED
    }

    /** Currently active bridge sockets, or 0 before initialization. */
    @JvmStatic
    fun activeSocketCount(): Int {
        return socketTable?.countActive() ?: 0
    }

    /** Bring the manager into the running state and emit [ProxyState.IDLE]. Idempotent. */
    @JvmStatic
    fun start() {
        synchronized(lock) {
            if (session == null) {
                logger.warn("start_ignored cause=not_initialized")
                return
            }
            if (state != ProxyState.STOPPED) return
            logger.debug("start")
            updateState(ProxyState.IDLE)
        }
    }

    /** Stop the manager and end the current session with [SessionEndReason.STOPPED]. */
    @JvmStatic
    fun stop() {
        synchronized(lock) {
            // State must become STOPPED before endSession, so the resulting onSessionEnded sees a
            // non-ACTIVE state and does not move the manager back to IDLE.
            if (state == ProxyState.STOPPED) return
            logger.debug("stop")
            updateState(ProxyState.STOPPED)
            // Session info is cleared at once rather than waiting for the session's end callback.
            currentSessionInfo = null
            releaseWakeLock()
            session?.endSession(SessionEndReason.STOPPED)
        }
    }

    /** Returns the info of the current session, or null when no session is running. */
    fun getSessionInfo(): SessionInfo? {
        return currentSessionInfo
    }

    internal fun notifyListeners(action: (AlipayNetProxyListener) -> Unit) {
        listeners.forEach { entry ->
            try {
                entry.executor.execute { action(entry.listener) }
            } catch (_: Throwable) {
                // Never let listener dispatch failures break the proxy runtime.
            }
        }
    }

    private fun updateState(newState: ProxyState) {
        // Called both inside and outside synchronized(lock); the monitor is reentrant, so the
        // nested use from initialize, start and stop does not deadlock.
        val changed = synchronized(lock) {
            if (state == newState) {
                false
            } else {
                state = newState
                true
            }
        }
        // Repeating the current state notifies nobody.
        if (!changed) {
            return
        }
        logger.debug("state_changed state=$newState")
        listeners.forEach { entry ->
            try {
                entry.executor.execute { entry.listener.onStateChanged(newState) }
            } catch (_: Throwable) {
                // Never let listener failures propagate.
            }
        }
    }

    private fun acquireWakeLock() {
        try {
            val ctx = appContext ?: return
            // The lock is built once and is not reference counted, so a single release undoes any
            // number of acquires.
            if (wakeLock == null) {
                val pm = ctx.getSystemService(Context.POWER_SERVICE) as? PowerManager
                wakeLock = pm?.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "AlipayBleNetProxy:SessionWakeLock",
                )
                wakeLock?.setReferenceCounted(false)
            }
            // A lock still held is not re-acquired, so its one-minute timeout is not extended by a
            // repeated session start.
            if (wakeLock?.isHeld == false) {
                // Timed acquire, so the lock is released automatically after one minute.
                wakeLock?.acquire(60_000L)
                logger.debug("wakelock_acquired")
            }
        } catch (e: Throwable) {
            logger.warn("acquire_wakelock_failed err=\"${e.message}\"")
        }
    }

    private fun releaseWakeLock() {
        try {
            val wl = wakeLock ?: return
            if (wl.isHeld) {
                wl.release()
                logger.debug("wakelock_released")
            }
        } catch (e: Throwable) {
            logger.warn("release_wakelock_failed err=\"${e.message}\"")
        }
    }

    private fun requestConnectionPriority(priority: Int) {
        try {
            // The priority change is queued on the BLE messenger, not applied at this point.
            BleConnector.mBleMessenger.enqueueMessage(ConnectionPriorityRequest(priority))
            logger.debug("requested_ble_connection_priority priority=$priority")
        } catch (e: Throwable) {
            logger.warn("request_connection_priority_failed err=\"${e.message}\"")
        }
    }

    private fun prewarmDns() {
        val resolver = dnsResolver ?: return
        try {
            // Each call launches a detached coroutine; the try covers only launching, not errors
            // raised inside prewarm.
            CoroutineScope(Dispatchers.Default).launch {
                resolver.prewarm()
            }
        } catch (_: Throwable) {
            // DNS prewarm is best-effort; failure should not affect the active session.
        }
    }
}
