/*
 * Holds one GATT connection for a firmware update. connect opens it over LE, and the callback
 * moves connState to CONNECTED and then to READY once services are found. Any failed or dropped
 * state tears the connection down through disconnect. easyDfu and dfuState are held here for
 * callers.
 */
package com.valrevia.androiddfu.goodix

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.goodix.ble.gr.libdfu.EasyDfu

/**
 * The GATT link a firmware update runs over: connects to [device], reports its state in
 * [connState] (READY once the services are found), and holds the [EasyDfu] that sends the images.
 */
@SuppressLint("MissingPermission")
class DfuConnection(private val context: Context, private val device: BluetoothDevice?) {
    enum class ConnState { DISCONNECTED, CONNECTING, CONNECTED, READY }

    val connState = MutableLiveData(ConnState.DISCONNECTED)

    /** What the update reports, as the [EasyDfu] listener tells it. */
    val dfuState = MutableLiveData<Any>()

    @get:JvmName("easyDfuInstance")
    val easyDfu = EasyDfu()

    /**
     * Non-null from connect until disconnect; connect does nothing while it is set.
     */
    private var mGatt: BluetoothGatt? = null

    fun getStateData() = connState

    fun getStatusData() = dfuState

    fun getEasyDfu() = easyDfu

    private val mCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any other status or state, including a normal drop, closes the link and reports
            // DISCONNECTED.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connState.postValue(ConnState.CONNECTED)
                gatt.discoverServices()
            } else {
                disconnect()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // postValue can be called from the Bluetooth callback thread.
            connState.postValue(if (status == BluetoothGatt.GATT_SUCCESS) ConnState.READY else ConnState.DISCONNECTED)
        }
    }

    fun connect() {
        if (mGatt != null || device == null) return
        connState.postValue(ConnState.CONNECTING)
        // autoConnect false asks for a direct connection attempt rather than waiting for the
        // device to appear.
        mGatt = device.connectGatt(context, false, mCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect() {
        mGatt?.run {
            disconnect()
            close()
        }
        // Clearing the handle lets connect run again; DISCONNECTED is posted even when nothing was
        // open.
        mGatt = null
        connState.postValue(ConnState.DISCONNECTED)
    }

    fun release() = disconnect()
}
