package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.valrevia.smable3.component.BleCache

/** The classic Bluetooth side of the bound watch (calls, audio), which BleConnector.connectClassic bonds. */
object ClassicBluetoothHelper {
    /** Whether the watch's classic address is bonded to this phone. */
    @SuppressLint("MissingPermission")
    fun isConnected(): Boolean {
        val address = BleCache.mClassicAddress
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return false
        return BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address)?.bondState == BluetoothDevice.BOND_BONDED
    }
}
