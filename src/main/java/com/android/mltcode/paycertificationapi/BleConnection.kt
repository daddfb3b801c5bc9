/*
 * Wraps one GATT connection to a device: it opens the link, runs a numbered state machine, queues
 * outgoing messages in BleMessageQueue and gathers notification fragments in a WriteBuffer before
 * handing them to a ConnectionListener. GattCallback events drive the setup. A successful link
 * moves to state 2 and starts service discovery. Discovery enqueues a notify message and an MTU
 * request. The descriptor write moves to state 3 after one second, and the MTU reply moves to
 * state 4, after which send() accepts messages. State changes are synchronized on the connection,
 * and state-change reports are posted to the main looper.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.abh.AbhBleCentral
import com.brinomex.baseble.connector.AbsBleConnector
import com.brinomex.baseble.data.mHexString

/**
 * connectMode 3 opens the link over BR/EDR transport; every other value, including the default 2,
 * uses LE.
 */
internal open class BleConnection(
    val mName: String, val mAddress: String, val mService: String,
    val mNotify: String, val mWrite: String, val connectMode: Int = 2
) {
    /**
     * When true, closeConnection disconnects and calls the hidden refresh method before closing
     * the GATT object.
     */
    var shouldRefreshCache = false

    var listener: ConnectionListener? = null

    fun connect(context: Context, bluetoothDevice: BluetoothDevice) {
        L.debug("$TAG connectGatt -> mBluetoothGatt=$mBluetoothGatt, bluetoothDevice=$bluetoothDevice")
        // A second call while a GATT object is held does nothing, so a new connection needs
        // closeConnection to clear mBluetoothGatt first.
        if (mBluetoothGatt != null) return

        try {
            mBluetoothGatt = if (connectMode == 3) {
                bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_BREDR)
            } else {
                bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            }
        } catch (e: Exception) {
            // If connectGatt throws, mBluetoothGatt stays null and no state change is made.
            L.error("$TAG connectGatt $e")
            e.printStackTrace()
        }
    }

    @Synchronized
    fun send(writeMessage: WriteMessage) {
        // Messages are dropped unless the connection is in state 4 (ready), and empty payloads are
        // dropped as well.
        if (mState != 4) return

        if (writeMessage.bytes.size == 0) return

        commandQueue.enqueue(writeMessage)
    }

    @Volatile
    private var mActive = false

    @Volatile
    private var mReleased = false

    @Volatile
    private var mState = 0

    @Volatile
    var mBluetoothGatt: BluetoothGatt? = null
        private set

    private val commandQueue = BleMessageQueue(this)

    /**
     * Starts at BleMtu.defaultMtu(), which onServicesDiscovered requests. It is replaced by the
     * negotiated MTU minus the 3-byte ATT header, so a reply of 247 leaves 244.
     */
    var mMtu = BleMtu.defaultMtu()
        private set

    /**
     * Holds notification fragments across onCharacteristicChanged calls until the listener asks
     * for delivery or a reset.
     */
    private val buffer = WriteBuffer()

    /**
     * Update the connection state. Returns true if the update is valid.
     * 更新连接状态
     *
     * States: 0 disconnected, 1 connecting, 2 connected, 3 notification descriptor written, 4 ready.
     *
     * @param newState The new state
     * @return True if the new state is a valid transition from the current state
     * mState 作为一个状态机的当前状态，该状态机是线程安全的。
     */
    @Synchronized
    fun updateState(newState: Int): Boolean {
        L.debug("$TAG updateState -> state=${BleStateNames.formatter(newState)}, mState=${BleStateNames.formatter(mState)}")

        // Transitions run 0→1→2→3→4, each accepted only from the state before it, and any other
        // state may return to 0; a rejected step returns false and changes nothing.
        when (newState) {
            // A disconnect is accepted from any state but 0; when already disconnected nothing is
            // reset or reported.
            0 -> {
                if (mState == 0) return false
                mState = newState
                // Clearing the queue and the buffer keeps commands and partial frames from one
                // link out of the next.
                commandQueue.reset()
                buffer.reset()
                // 连接断开
                postToListener { it.onStateChanged(this, 0) }
                // AbhBleCentral is told about both the disconnect and the ready transition.
                AbhBleCentral.lalllo(this)
            }

            1 -> {
                if (mState != 0) return false
                mState = newState
                // 连接中
                postToListener { it.onStateChanged(this, 1) }
            }

            2 -> {
                if (mState != 1) return false
                mState = newState
                // Resetting again on link-up drops anything queued while connecting.
                commandQueue.reset()
                buffer.reset()
            }

            3 -> {
                if (mState != 2) return false
                mState = newState
            }

            4 -> {
                if (mState != 3) return false
                mState = newState

                // Listeners see UI codes, not internal ones: ready is reported as 2, matching
                // getUiState.
                postToListener { it.onStateChanged(this, 2) }
                AbhBleCentral.lalllo(this)
            }
        }
        return true
    }

    /**
     * Only acts when the connection is ready.
     * 现在的连接状态是否在 ready 的状态下。
     * 是就取消悬停的异步任务。
     */
    @Synchronized
    fun drainQueue() {
        if (mState != 4) {
            return
        }
        commandQueue.cancelPendingTask()
    }

    @Synchronized
    private fun closeConnection() {
        L.debug("$TAG closeConnection ")
        // Reading the field once means the same object is disconnected, refreshed and closed.
        val bluetoothGatt = mBluetoothGatt

        // shouldRefreshCache 默认情况下是 false
        // mBluetoothGatt 如果是空的话，那就都不进行
        if (bluetoothGatt != null) {
            if (shouldRefreshCache) {
                bluetoothGatt.disconnect()
                refreshDeviceCache()
            }
            bluetoothGatt.close()
            // Clearing the field lets connect open a fresh link.
            mBluetoothGatt = null
        }
    }

    /**
     * Deactivate the connection, optionally closing it.
     *
     * @param closeConnection Whether to close the connection
     */
    @Synchronized
    fun deactivate(closeConnection: Boolean) {
        L.debug("$TAG deactivate -> mActive=$mActive, closeConnection=$closeConnection")
        // 停止操作
        mActive = false
        if (closeConnection) {
            closeConnection()
        }
    }

    /**
     * Return the current connection state.
     */
    fun getState(): Int {
        return mState
    }

    /**
     * Return the active state of the connection.
     * 主要是用来标记当前的连接是否活动的
     *
     * @return True if the connection is currently active
     */
    fun isActive(): Boolean {
        return mActive
    }

    @Synchronized
    fun activate() {
        L.debug("$TAG activate -> mActive=$mActive, mReleased=$mReleased")

        // Release is final: after it the connection cannot be reactivated.
        if (mReleased) {
            L.error("$TAG activate after released, ignored")
            return
        }

        mActive = true
    }

    /**
     * Release the resources held by the connection.
     */
    @Synchronized
    fun release() {
        L.debug("$TAG release ->")

        mReleased = true
        // The link is closed before the queue is released, so no further writes are issued on it.
        deactivate(true)
        commandQueue.release()
    }

    /**
     * Built lazily, so the callback object exists only once connect first passes it to
     * connectGatt.
     */
    private val gattCallback: GattCallback by lazy {
        GattCallback(this)
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun refreshDeviceCache() {
        try {
            // The refresh method is hidden, so it is found by reflection, and any failure is only
            // logged.
            val method = BluetoothGatt::class.java.getMethod("refresh")
            if (method != null) {
                val success = method.invoke(mBluetoothGatt) as Boolean
                L.info("$TAG refreshDeviceCache -> $success")
            }
        } catch (e: Exception) {
            L.error("$TAG refreshDeviceCache -> $e")
            e.printStackTrace()
        }
    }

    /**
     * States 0, 2 and 3 all map to 0, so a link still in setup looks disconnected to the UI until
     * state 4.
     */
    fun getUiState(): Int {
        return when (mState) {
            1 -> 1
            4 -> 2
            else -> 0
        }
    }

    /**
     * The listener is read when the posted block runs, so a listener set or cleared after posting
     * decides who is called.
     */
    private fun postToListener(function: ConnectionListener.() -> Unit) {
        handler.post { listener?.apply(function) }
    }

    private class GattCallback(private val connection: BleConnection) : BluetoothGattCallback() {

        companion object {
            // 恢复异步任务
            private fun resumeAfterDelay(connection: BleConnection) {
                // This only advances from state 2, so a late descriptor write after a disconnect
                // changes no state.
                connection.updateState(3)
                connection.commandQueue.cancelPendingTask()
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // A connected profile state with a non-success status counts as a failure and falls to
            // state 0.
            val success = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED
            L.info("$TAG onConnectionStateChange -> $success, status=${AbsBleConnector.toGattStatusName(status)}, newState=${AbsBleConnector.toProfileStateName(newState)}")

            if (success) {
                /*
                  connected
                  检测这个连接云中是否有可用的服务
                 */
                gatt.discoverServices()
                // This keeps the GATT object when connect() did not store one, for example when
                // connectGatt threw.
                if (connection.mBluetoothGatt == null) {
                    connection.mBluetoothGatt = gatt
                }
                // 已连接
                connection.updateState(2)
            } else {
                // Failure reports while already in state 0 are rejected by updateState and produce
                // no second disconnect event.
                connection.updateState(0)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            L.info("$TAG -> onDescriptorWrite")

            // The write status is ignored, and state 3 is entered one second later on the main
            // looper.
            connection.handler.postDelayed({ resumeAfterDelay(connection) }, 1000)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            L.info("$TAG -> onServicesDiscovered")

            // Order matters: the notify step leads to state 3, and updateState(4) in onMtuChanged
            // succeeds only from 3.
            connection.commandQueue.enqueue(AbhNotifyMessage(true))
            connection.commandQueue.enqueue(RequestMtuMessage(connection.mMtu))
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            L.info("$TAG onMtuChanged -> mtu=$mtu")

            // An MTU reply that arrives before state 3 leaves mMtu unchanged and does not cancel
            // the pending task.
            if (!connection.updateState(4)) return

            connection.mMtu = mtu - 3

            connection.commandQueue.cancelPendingTask()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            L.info("$TAG onCharacteristicChanged -> " + characteristic.uuid + ", " + characteristic.value.mHexString)

            // The listener sees the bytes buffered so far plus the new value and returns a
            // strategy code. It is called on the callback thread, not posted, and with no listener
            // the code is null, so the buffer is cleared.
            val receiveStrategy = connection.listener
                ?.onReceive(connection, connection.buffer.toByteArray(), characteristic.value)

            // 0 keeps the buffer untouched, anything unknown (or no listener) clears it
            if (receiveStrategy == 1) {
                connection.buffer.write(characteristic.value)
            } else if (receiveStrategy == 2) {
                connection.buffer.write(characteristic.value)

                val receivedBytes = connection.buffer.toByteArray()
                connection.listener?.onMessage(connection, WriteMessage(receivedBytes, false))
                connection.buffer.reset()
            } else if (receiveStrategy == 3) {
                connection.buffer.write(characteristic.value)

                connection.commandQueue.cancelPendingTask()

                val receivedBytes = connection.buffer.toByteArray()
                connection.listener?.onMessage(connection, WriteMessage(receivedBytes, true))
                connection.buffer.reset()
            } else if (receiveStrategy != 0) {
                connection.buffer.reset()
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val bytes = characteristic.value
            L.info(("$TAG onCharacteristicRead -> " + characteristic.uuid + ", " + bytes.mHexString) + ", " + characteristic.getStringValue(0))
            // A finished read cancels the queue's pending task.
            connection.commandQueue.cancelPendingTask()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            L.info("$TAG onCharacteristicWrite -> ${AbsBleConnector.toGattStatusName(status)}, ${characteristic.uuid}, ${characteristic.value.mHexString}")

            // Releasing the write lock is what lets the queue issue its next write; onWritten is
            // skipped when the value is null.
            connection.commandQueue.releaseWriteLock()
            characteristic.value?.let { connection.listener?.onWritten(connection, it) }
        }
    }

    companion object {
        private val TAG: String? = BleConnection::class.simpleName
    }
}
