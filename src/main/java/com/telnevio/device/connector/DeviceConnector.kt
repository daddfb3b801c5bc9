/*
 * Runs a device connection as a state machine, with automatic retry on the main looper. Calling
 * activate enables reconnection and calls scheduleReconnect, which runs the first attempt at once.
 * The retry task then calls connect and posts itself again after a backoff of 16s, 32s and 64s in
 * a cycle. Retries stop once the connection is up or inactivate turns reconnection off.
 * updateConnectionState records each change and reports it to the listener on the main thread.
 * activate, inactivate, scheduleReconnect and the retry task do nothing once lifecycleState is
 * RELEASED.
 */
package com.telnevio.device.connector

import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.BaseDevice
import com.android.mltcode.paycertificationapi.DeviceViewModel
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SppConnectorCallback
import com.telnevio.device.LifecycleState

abstract class DeviceConnector<T>(
    device: BaseDevice<T>,
    val listener: SppConnectorCallback<T>? = null,
) : DeviceViewModel<T>(device) {

    companion object {
        /**
         * Inside the companion, this is the companion object, so enclosingClass gives
         * DeviceConnector. Log tags therefore show DeviceConnector, not the name of a subclass.
         */
        private val className = this::class.java.enclosingClass?.simpleName
        private fun <T> notifyStateChanged(
            callback: SppConnectorCallback<T>,
            connector: DeviceConnector<T>,
            state: ConnectionState
        ) {
            callback.onConnectionStateChanged(connector, state)
        }
    }

    /**
     * Because this handler uses the main looper, both the retry task and the listener callbacks
     * run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * scheduleReconnect sets this to 1, and each run of the retry task increments it after calling
     * connect. It picks the next backoff interval.
     */
    private var reconnectAttempts: Int = 0
    var reconnectEnabled: Boolean = false
        private set
    /**
     * Volatile so that reads outside the synchronized updateConnectionState see the latest state.
     */
    @Volatile
    var connectionState: ConnectionState = ConnectionState.DISCONNECTED
        private set

    /**
     * 是否存在连接的条件
     */
    abstract fun canConnect(): Boolean

    /**
     * 开始连接
     */
    abstract fun connect()

    /**
     * 断开连接
     */
    abstract fun disconnect()

    /**
     * 失活：非连接但连接后可以恢复的状态
     */
    fun inactivate(disconnectDevice: Boolean) {
        if (lifecycleState == LifecycleState.RELEASED) {
            AppLogger.warn("$className inactivate -> inactivate after released")
            return
        }
        // Only acts while reconnection is enabled, so inactivating twice never calls disconnect a
        // second time.
        if (reconnectEnabled) {
            cancelReconnect()
            reconnectEnabled = false
            if (disconnectDevice) {
                updateConnectionState(ConnectionState.DISCONNECTING)
                disconnect()
            }
        }
    }

    /**
     * 激活：停止连接后需要激活才可以连接的状态
     */
    fun activate() {
        if (lifecycleState == LifecycleState.RELEASED) {
            AppLogger.warn("$className activate -> activate after released")
            return
        }
        // A repeated activate is a no-op, so it neither resets reconnectAttempts nor restarts a
        // pending retry.
        if (reconnectEnabled) {
            return
        }

        reconnectEnabled = true
        scheduleReconnect()
    }

    /**
     * 安排重连动作
     */
    fun scheduleReconnect() {
        if (lifecycleState == LifecycleState.RELEASED) {
            AppLogger.warn("$className scheduleReconnect -> released")
            return
        }
        // Cancelling first ensures at most one retry task is pending.
        cancelReconnect()
        if (!reconnectEnabled || isConnected) {
            return
        }
        // Without a connect condition, the state becomes DISCONNECTED but reconnectEnabled stays
        // true. A later scheduleReconnect call can therefore try again.
        if (!canConnect()) {
            updateConnectionState(ConnectionState.DISCONNECTED)
            return
        }

        // 直接连接一次，确保不浪费重试次数
        reconnectAttempts = 1
        handler.post(reconnectRunnable)
        updateConnectionState(ConnectionState.CONNECTING)
    }

    /**
     * 取消重连动作
     */
    fun cancelReconnect() {
        handler.removeCallbacks(reconnectRunnable)
    }

    /**
     * 是否存在连接
     */
    val isConnected get() = connectionState == ConnectionState.CONNECTED

    /**
     * 是否存在连接（供子类覆盖）
     */
    open val isConnectedState: Boolean get() = isConnected

    /**
     * 根据当前尝试次数获取下一次间隔，目前为 16s、32s、64s 循环
     */
    open fun getBackoffInterval(attemptTimes: Int): Long {
        // Example: attempts 1, 2, 3 give (n-1)%3 = 0, 1, 2 doublings, so 16000, 32000 and 64000
        // ms. Attempt 4 wraps back to 16000. Values below 1 count as 1.
        var interval = 16 * 1000L
        var configTimes = if (attemptTimes < 1) 1 else attemptTimes
        configTimes = (configTimes - 1) % 3
        while (configTimes > 0) {
            interval *= 2
            configTimes--
        }
        AppLogger.debug("$className backoffInterval -> attemptTimes=$attemptTimes, interval=$interval")
        return interval
    }

    /**
     * 更新连接状态
     */
    @Synchronized
    fun updateConnectionState(state: ConnectionState) {
        // Repeated states are dropped, so the listener never hears the same state twice in a row.
        if (connectionState == state) {
            return
        }
        AppLogger.debug("$className updateConnectionState -> $device to $state")
        connectionState = state

        // device.reset runs on both CONNECTED and DISCONNECTED. Reaching CONNECTED also removes
        // any pending retry.
        if (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.DISCONNECTED) {
            device.reset()
            if (connectionState == ConnectionState.CONNECTED) {
                cancelReconnect()
            }
        }

        // 在主线程中回调
        listener?.let { callback -> handler.post { notifyStateChanged(callback, this, state) } }
    }

    /**
     * 重连执行体
     */
    private val reconnectRunnable = object : Runnable {
        override fun run() {
            if (lifecycleState == LifecycleState.RELEASED) {
                AppLogger.warn("$className mConnectRunnable -> released")
                return
            }

            // When already connected, the task does not post itself again, so the retry chain
            // ends.
            if (reconnectEnabled) {
                if (!isConnected) {
                    if (!canConnect()) {
                        updateConnectionState(ConnectionState.DISCONNECTED)
                        return
                    }
                    // reconnectAttempts is read before it is incremented. After the first connect
                    // the next attempt waits 16s, then 32s, then 64s.
                    connect()
                    val attemptTimes = reconnectAttempts++
                    handler.postDelayed(this, getBackoffInterval(attemptTimes))
                }
            }
        }
    }
}
