/*
 * Manages one RFCOMM client connection to a single Bluetooth device. connect() opens the socket on
 * a background thread, and a read thread then passes each received chunk to the device through
 * receiveFragment; write() sends bytes on the same socket. A broadcast receiver, registered at
 * construction, watches for system-level ACL, A2DP or headset connections of this device's address
 * and asks for a reconnect while none is active. activeSocket marks the live channel: the read
 * loop, write() and onChannelBroken all compare against it, so only the currently published socket
 * can tear the connection down.
 */
package com.telnevio.device.connector

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BaseDevice
import com.android.mltcode.paycertificationapi.BluetoothChecks
import com.android.mltcode.paycertificationapi.ByteDecoder
import com.android.mltcode.paycertificationapi.DeviceRegistry
import com.android.mltcode.paycertificationapi.SppConnectorCallback
import com.telnevio.device.LifecycleState
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Single-device SPP connector.
 *
 * Owns the RFCOMM socket lifecycle for one [BaseDevice].
 */
@SuppressLint("MissingPermission")
class SppConnector(
    device: BaseDevice<ByteArray>,
    callback: SppConnectorCallback<ByteArray>? = null,
    private val mUuid: UUID = SPP_UUID
) : DeviceConnector<ByteArray>(device, callback) {

    /**
     * Socket still inside its blocking connect(). It is kept so closeSockets can close it and
     * abort the pending attempt; the connect thread clears it when it finishes.
     */
    @kotlin.concurrent.Volatile
    private var connectSocket: BluetoothSocket? = null

    /**
     * Reference to the running read loop. It is only dropped on teardown; the loop itself stops by
     * checking activeSocket.
     */
    @kotlin.concurrent.Volatile
    private var readThread: Thread? = null

    /**
     * Non-null while a connection attempt runs. Together with activeSocket, connect() uses it to
     * refuse a second concurrent attempt.
     */
    @kotlin.concurrent.Volatile
    private var connectThread: Thread? = null

    /**
     * The connected socket shared with readers and writers; null means there is no usable channel.
     */
    @kotlin.concurrent.Volatile
    private var activeSocket: BluetoothSocket? = null

    // Serializes writes to the socket's output stream
    private val writeLock = Any()

    /**
     * Acts only on intents for this device's address that report a connection, and only when
     * reconnecting is allowed and nothing is connected. For example, ACL_CONNECTED for a matching
     * address while disconnected leads to scheduleReconnect.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || !isConnectionIntent(intent)) {
                return
            }
            if (!reconnectEnabled || isConnected) {
                return
            }
            AppLogger.instance.debug("$TAG system bluetooth connected -> reconnect, device=$device")
            scheduleReconnect()
        }
    }

    /**
     * Prevents double registration and lets unregister skip when nothing was registered; it is
     * only touched under the object lock.
     */
    private var receiverRegistered = false

    /**
     * Registration happens during construction, so it needs DeviceRegistry's app context to exist
     * already; otherwise it is skipped with a warning.
     */
    init {
        registerSystemConnectionReceiver()
    }

    /**
     * activeSocket is cleared before the read thread notices the closed stream. Its later
     * onChannelBroken call then does nothing, so DISCONNECTED is reported here instead.
     */
    @Synchronized
    override fun disconnect() {
        closeSockets()
        updateConnectionState(ConnectionState.DISCONNECTED)
    }

    /**
     * Unlike disconnect(), it reports no state change itself. The receiver is dropped before the
     * sockets are closed.
     */
    @CallSuper
    override fun release() {
        super.release()
        AppLogger.instance.debug("$TAG onRelease -> device=$device")
        unregisterSystemConnectionReceiver()
        closeSockets()
    }

    /**
     * Closing connectSocket aborts a connect thread blocked in socket.connect(), which then ends
     * in its catch block. The read loop exits once its read fails or it sees activeSocket changed.
     */
    @Synchronized
    private fun closeSockets() {
        closeSocket(connectSocket)
        connectSocket = null
        closeSocket(activeSocket)
        activeSocket = null
        readThread = null
    }

    /**
     * Checks run in order: address format, app context, adapter enabled, permission, then
     * system-level connection. The first failure logs its reason and returns false. The
     * system-connection check sits inside the permission branch, so a missing permission gives
     * false with the permission warning.
     */
    override fun canConnect(): Boolean {
        if (!BluetoothAdapter.checkBluetoothAddress(device.deviceId)) {
            AppLogger.instance.warn("$TAG connectable -> invalid address, device=$device")
            return false
        }
        val context = DeviceRegistry.getAppContext()
        if (context == null) {
            AppLogger.instance.warn("$TAG connectable -> SmaDeviceManager.init(context) not called, device=$device")
            return false
        }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter = bluetoothManager?.adapter
        if (adapter == null || !adapter.isEnabled) {
            AppLogger.instance.warn("$TAG connectable -> bluetooth disabled, device=$device")
            return false
        }
        if (BluetoothChecks.hasConnectPermission(context)) {
            if (!BluetoothChecks.isSystemConnected(adapter, device.deviceId)) {
                AppLogger.instance.warn("$TAG connectable -> system bluetooth disconnected, device=$device")
                return false
            }
        }else{
            AppLogger.instance.warn("$TAG connectable -> BLUETOOTH_CONNECT not granted, device=$device")
            return false
        }
        
        return true
    }


    /**
     * Because the method is synchronized and connectThread is set before the lock is released, two
     * concurrent calls cannot both pass the activeSocket/connectThread check. It also returns
     * early when there is no default adapter.
     */
    @Synchronized
    override fun connect() {
        if (lifecycleState == LifecycleState.RELEASED) {
            return
        }
        if (activeSocket != null || connectThread != null) {
            return
        }
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        connectThread = thread(name = "$TAG[${device.deviceId}]-Connect") {
            var socket: BluetoothSocket? = null
            try {
                // An ongoing discovery scan slows down RFCOMM connection attempts, so it is
                // cancelled first.
                if (adapter.isDiscovering) {
                    adapter.cancelDiscovery()
                }
                socket = adapter.getRemoteDevice(device.deviceId)
                    .createRfcommSocketToServiceRecord(mUuid)
                // Published before the blocking connect so that closeSockets can abort it.
                connectSocket = socket
                socket.connect()
                // socket.connect() blocks, so reconnecting may have been disabled or the connector
                // released meanwhile. The fresh socket is closed here rather than published, and
                // DISCONNECTED is sent instead of CONNECTED.
                if (!reconnectEnabled || lifecycleState == LifecycleState.RELEASED) {
                    AppLogger.instance.warn("$TAG connect -> inactivated during connecting, device=$device")
                    closeSocket(socket)
                    updateConnectionState(ConnectionState.DISCONNECTED)
                    return@thread
                }
                activeSocket = socket
                AppLogger.instance.debug("$TAG connect -> connected, device=$device")
                updateConnectionState(ConnectionState.CONNECTED)
                startReadThread(socket)
            } catch (e: Exception) {
                AppLogger.instance.error("$TAG connect -> failed, device=$device, error=${e.message}")
                closeSocket(socket)
                // activeSocket is only set after the release check. So it equals socket here only
                // if the failure came from updateConnectionState or startReadThread.
                if (activeSocket == socket) {
                    activeSocket = null
                }
                updateConnectionState(ConnectionState.DISCONNECTED)
            } finally {
                // Runs on every exit path, including the early return, so a later connect() can
                // start a new attempt.
                connectSocket = null
                connectThread = null
            }
        }
    }

    /**
     * Returns false without trying when there is no active socket. The socket is captured once, so
     * a concurrent teardown makes the stream call throw instead of switching sockets. writeLock
     * keeps one caller's write and flush from interleaving with another's, and a failure hands
     * this same socket to onChannelBroken.
     */
    fun write(data: ByteArray): Boolean {
        val socket = activeSocket ?: return false
        return try {
            synchronized(writeLock) {
                socket.outputStream.write(data)
                socket.outputStream.flush()
            }
            true
        } catch (e: Exception) {
            AppLogger.instance.error("$TAG write -> failed, device=$device, error=${e.message}")
            onChannelBroken(socket)
            false
        }
    }

    /**
     * Skipped when already registered or released. The filter is broad, and isConnectionIntent
     * narrows it to this device.
     */
    @Synchronized
    private fun registerSystemConnectionReceiver() {
        if (receiverRegistered || lifecycleState == LifecycleState.RELEASED) {
            return
        }
        val context = DeviceRegistry.getAppContext() ?: run {
            AppLogger.instance.warn("$TAG registerSystemConnectionReceiver -> context null, device=$device")
            return
        }
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
        // androidx.core here (1.5) has no registerReceiver with flags; Android 13+ asks for one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(bluetoothStateReceiver, filter)
        }
        receiverRegistered = true
    }

    /**
     * The flag is cleared even when the context is gone, so a later registration is not blocked.
     * Errors from unregistering are only logged.
     */
    @Synchronized
    private fun unregisterSystemConnectionReceiver() {
        if (!receiverRegistered) {
            return
        }
        val context = DeviceRegistry.getAppContext()
        receiverRegistered = false
        if (context == null) {
            return
        }
        try {
            context.unregisterReceiver(bluetoothStateReceiver)
        } catch (e: Exception) {
            AppLogger.instance.warn("$TAG unregisterSystemConnectionReceiver -> ${e.message}")
        }
    }

    /**
     * The address comparison ignores case. For an A2DP or headset change without EXTRA_STATE, the
     * default -1 is not STATE_CONNECTED, so the intent is ignored.
     */
    private fun isConnectionIntent(intent: Intent): Boolean {
        val address = extractDeviceAddress(intent) ?: return false
        if (!address.equals(device.deviceId, ignoreCase = true)) {
            return false
        }
        return when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> true
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED,
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ->
                intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_CONNECTED
            else -> false
        }
    }

    /**
     * The loop runs while this socket is still active and the connector is not released. Each
     * chunk is copied to its exact length, e.g. a 7-byte read yields a 7-byte array, not the
     * 1024-byte buffer. End of stream, a read error or a failed loop condition all end in
     * onChannelBroken with this socket.
     */
    private fun startReadThread(socket: BluetoothSocket) {
        readThread = thread(name = "$TAG[${device.deviceId}]-Read") {
            val buffer = ByteArray(BUFFER_SIZE)
            try {
                while (activeSocket == socket && lifecycleState != LifecycleState.RELEASED) {
                    val length = socket.inputStream.read(buffer)
                    if (length < 0) {
                        AppLogger.instance.warn("$TAG read -> device=$device, end of stream")
                        break
                    }
                    if (length == 0) {
                        continue
                    }
                    val data = buffer.copyOf(length)
                    AppLogger.instance.debug("$TAG read -> device=$device, data=${ByteDecoder.toHex(data)}")
                    device.receiveFragment(data)
                }
            } catch (e: Exception) {
                AppLogger.instance.error("$TAG read -> failed, device=$device, error=${e.message}")
            }
            onChannelBroken(socket)
        }
    }

    /**
     * Uses the typed getParcelableExtra on API 33 and above and the deprecated untyped one below.
     * A missing extra or a SecurityException gives null, which makes isConnectionIntent ignore the
     * intent.
     */
    private fun extractDeviceAddress(intent: Intent): String? {
        val remote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        } ?: return null
        return try {
            remote.address
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Only the currently active socket can tear the connection down. A late call from an old read
     * thread or a failed write on a replaced socket therefore leaves a newer connection intact.
     */
    @Synchronized
    private fun onChannelBroken(socket: BluetoothSocket) {
        if (activeSocket != socket) {
            return
        }
        AppLogger.instance.debug("$TAG onChannelBroken -> device=$device")
        activeSocket = null
        readThread = null
        closeSocket(socket)
        updateConnectionState(ConnectionState.DISCONNECTED)
    }

    /**
     * Null is a no-op, and close errors are swallowed because the socket is being discarded
     * anyway.
     */
    private fun closeSocket(socket: BluetoothSocket?) {
        try {
            socket?.close()
        } catch (_: Exception) {
        }
    }

    /**
     * BUFFER_SIZE caps one read at 1024 bytes, so longer messages arrive over several reads, each
     * passed separately to receiveFragment. SPP_UUID is the service-record UUID used when the
     * constructor gets none.
     */
    companion object {
        private val TAG = SppConnector::class.simpleName
        private const val BUFFER_SIZE = 1024
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
