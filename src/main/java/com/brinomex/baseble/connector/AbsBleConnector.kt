/*
 * Drives one GATT link through a fixed chain: connectGatt opens it, a successful connect starts
 * service discovery, notifications are switched on (through the config descriptor when the
 * characteristic has one), DEFAULT_MTU is asked for, and only the MTU reply makes the state
 * STATE_READY. write splits byte arrays into pieces of mMtu and queues them. writeNext sends the
 * head piece, and the write callback releases the next. Callback work is posted to the main-thread
 * handler, and several callbacks drop events from a gatt that is no longer mBluetoothGatt.
 */
package com.brinomex.baseble.connector

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.BleLogger
import java.util.UUID

/**
 * The GATT link to one peripheral: connects, finds the service, turns the notify characteristic on,
 * asks for a larger MTU, then writes byte arrays to the write characteristic in MTU-sized pieces,
 * one at a time, and hands every notification to [onReceive]. All work runs on the main thread.
 */
@SuppressLint("MissingPermission")
abstract class AbsBleConnector(
    private val mServiceUuid: UUID,
    private val mNotifyUuid: UUID,
    private val mWriteUuid: UUID,
) {
    /**
     * Application context, so no activity is held; init must run before connectGatt, which reads
     * it.
     */
    lateinit var mContext: Context
        private set

    protected val mHandler = Handler(Looper.getMainLooper())

    /** The peripheral's address, set before [connectGatt]. */
    var mAddress: String = ""

    /**
     * Non-null from connectGatt until disconnectGatt; callbacks compare their gatt against it to
     * ignore a closed link.
     */
    @Volatile
    var mBluetoothGatt: BluetoothGatt? = null
        private set

    /** [STATE_DISCONNECTED], [STATE_CONNECTING] or [STATE_READY]. */
    @Volatile
    var mConnectionState = STATE_DISCONNECTED
        private set

    /** The payload bytes one write carries. */
    var mMtu = DEFAULT_MTU - 3
        private set

    /**
     * Pieces waiting to be written, in order; the head is removed only once writeCharacteristic
     * accepts it.
     */
    private val mPendingWrites = ArrayDeque<ByteArray>()
    /**
     * True while one write is in flight; writeNext does nothing until onCharacteristicWrite clears
     * it, as a BluetoothGatt runs one operation at a time.
     */
    private var mWriting = false

    open fun init(context: Context) {
        mContext = context.applicationContext
    }

    protected fun bluetoothAdapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /** Connects to [mAddress]; nothing happens while a link exists or Bluetooth is off. */
    protected fun connectGatt() {
        // With no Bluetooth adapter on the phone, nothing happens.
        val adapter = bluetoothAdapter() ?: return
        if (mBluetoothGatt != null || mAddress.isEmpty() || !adapter.isEnabled) return
        // getRemoteDevice throws on a malformed address, so the address is checked first.
        if (!BluetoothAdapter.checkBluetoothAddress(mAddress)) return
        val device = adapter.getRemoteDevice(mAddress)
        BleLogger.debug("$TAG connectGatt -> $mAddress")
        // Listeners hear CONNECTING before the connect call is made.
        updateState(STATE_CONNECTING, device)
        // autoConnect false makes a direct attempt; TRANSPORT_LE forces LE on dual-mode devices.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /** Drops the link and any writes not yet sent. */
    protected fun disconnectGatt() {
        val gatt = mBluetoothGatt ?: return
        BleLogger.debug("$TAG disconnectGatt -> $mAddress")
        // Cleared before disconnecting, so callbacks still posted for this gatt fail the identity
        // check.
        mBluetoothGatt = null
        gatt.disconnect()
        gatt.close()
        // Queued pieces belong to the dropped link; they are discarded and the in-flight flag
        // reset for the next connection.
        mPendingWrites.clear()
        mWriting = false
        updateState(STATE_DISCONNECTED, gatt.device)
    }

    private fun updateState(state: Int, device: BluetoothDevice?) {
        // A repeated state is not reported again.
        if (mConnectionState == state) return
        mConnectionState = state
        onConnectionStateChanged(state, device)
    }

    /** Queues [bytes] for the write characteristic; they go out in pieces of [mMtu]. */
    fun write(bytes: ByteArray): Boolean {
        // Refused until the MTU exchange finishes, so pieces are sized by the negotiated mMtu. An
        // empty array queues nothing but still returns true.
        if (mConnectionState != STATE_READY) return false
        var offset = 0
        while (offset < bytes.size) {
            // Worked split: 500 bytes with mMtu 244 give pieces of 244, 244 and 12.
            val end = minOf(bytes.size, offset + mMtu)
            mPendingWrites.addLast(bytes.copyOfRange(offset, end))
            offset = end
        }
        // Sending is posted to the main thread, where the callbacks also call writeNext.
        mHandler.post { writeNext() }
        return true
    }

    @Suppress("DEPRECATION")
    private fun writeNext() {
        if (mWriting) return
        val gatt = mBluetoothGatt ?: return
        val piece = mPendingWrites.firstOrNull() ?: return
        // Without the service or characteristic, the piece stays queued and mWriting stays false.
        val characteristic = gatt.getService(mServiceUuid)?.getCharacteristic(mWriteUuid) ?: return
        mWriting = true
        characteristic.value = piece
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        // A refused piece stays at the head and is tried again on the next writeNext, e.g. after
        // the next write or read result.
        if (!gatt.writeCharacteristic(characteristic)) {
            mWriting = false
            BleLogger.error("$TAG write failed -> ${piece.size} bytes")
        } else {
            mPendingWrites.removeFirst()
        }
    }

    /** Reads one characteristic of the peripheral; the value arrives in [onReadCharacteristic]. */
    fun read(service: String, characteristic: String): Boolean {
        // Needs only an open gatt, not STATE_READY; UUID.fromString throws on a malformed string.
        val gatt = mBluetoothGatt ?: return false
        val target = gatt.getService(UUID.fromString(service))?.getCharacteristic(UUID.fromString(characteristic))
            ?: return false
        return gatt.readCharacteristic(target)
    }

    /** The link's state changed to [state]. */
    protected abstract fun onConnectionStateChanged(state: Int, device: BluetoothDevice?)

    /** A notification arrived: one piece of what the peripheral sent. */
    protected abstract fun onReceive(bytes: ByteArray)

    /**
     * By default, read results are ignored.
     */
    protected open fun onReadCharacteristic(uuid: UUID, bytes: ByteArray) {
    }

    private val mGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            BleLogger.info("$TAG onConnectionStateChange -> ${toGattStatusName(status)}, ${toProfileStateName(newState)}")
            mHandler.post {
                // Events from a gatt that disconnectGatt already replaced or closed are ignored.
                if (gatt != mBluetoothGatt) return@post
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // Only a successful connect goes on to discovery; any other status or state,
                    // including a failed connect, tears the link down.
                    gatt.discoverServices()
                } else {
                    disconnectGatt()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            mHandler.post {
                // Without the notify characteristic, the link is dropped.
                val notify = gatt.getService(mServiceUuid)?.getCharacteristic(mNotifyUuid)
                if (notify == null) {
                    BleLogger.error("$TAG onServicesDiscovered -> no service $mServiceUuid")
                    disconnectGatt()
                    return@post
                }
                // This only routes notifications locally; the peripheral sends them once its
                // config descriptor holds ENABLE_NOTIFICATION_VALUE.
                gatt.setCharacteristicNotification(notify, true)
                val descriptor = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
                @Suppress("DEPRECATION")
                if (descriptor != null) {
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(descriptor)
                } else {
                    // With no descriptor to write, the MTU request follows at once; otherwise
                    // onDescriptorWrite makes it, so only one GATT operation is pending.
                    gatt.requestMtu(DEFAULT_MTU)
                }
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The MTU is asked for after the descriptor write, whatever its status.
            mHandler.post { gatt.requestMtu(DEFAULT_MTU) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            mHandler.post {
                if (gatt != mBluetoothGatt) return@post
                // Three bytes of each packet are ATT header: a granted 247 gives 244 payload
                // bytes, the same value used before any exchange.
                mMtu = mtu - 3
                // Only here does the link become READY, which lets write accept data.
                updateState(STATE_READY, gatt.device)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            val bytes = characteristic.value?.copyOf() ?: return
            mHandler.post { if (gatt == mBluetoothGatt) onReceive(bytes) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val bytes = characteristic.value?.copyOf() ?: ByteArray(0)
            mHandler.post {
                onReadCharacteristic(characteristic.uuid, bytes)
                // A read result also restarts the write queue.
                writeNext()
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            mHandler.post {
                // Whatever the status, the piece counts as done and the next one goes out.
                mWriting = false
                writeNext()
            }
        }
    }

    companion object {
        private const val TAG = "AbsBleConnector"
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_READY = 2
        /**
         * Used as the MTU asked for and, less 3, as mMtu before any exchange.
         */
        const val DEFAULT_MTU = 247
        /**
         * The Client Characteristic Configuration descriptor, written to enable notifications.
         */
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The name of a GATT status, for the logs. */
        @JvmStatic
        fun toGattStatusName(status: Int): String = when (status) {
            BluetoothGatt.GATT_SUCCESS -> "GATT_SUCCESS"
            BluetoothGatt.GATT_FAILURE -> "GATT_FAILURE"
            else -> "GATT_STATUS_$status"
        }

        /** The name of a profile connection state, for the logs. */
        @JvmStatic
        fun toProfileStateName(state: Int): String = when (state) {
            BluetoothProfile.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "STATE_CONNECTING"
            BluetoothProfile.STATE_CONNECTED -> "STATE_CONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
            else -> "STATE_$state"
        }

        /** The name of a Bluetooth adapter state, for the logs. */
        @JvmStatic
        fun toStateName(state: Int): String = when (state) {
            BluetoothAdapter.STATE_OFF -> "STATE_OFF"
            BluetoothAdapter.STATE_TURNING_ON -> "STATE_TURNING_ON"
            BluetoothAdapter.STATE_ON -> "STATE_ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "STATE_TURNING_OFF"
            else -> "STATE_$state"
        }
    }
}
