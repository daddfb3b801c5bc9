/*
 * Holds what a scan reported about one device: the BluetoothDevice, signal strength, raw
 * advertising record, name, type and address. The ScanResult constructor fills these, preferring
 * the advertised name over the device's own and falling back to an empty string. Equality and hash
 * use only mAddress, so a set keeps one entry per address.
 */
package com.brinomex.baseble.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

/** A device a scan found, or a bonded one: two are the same device when their addresses are. */
@SuppressLint("MissingPermission")
class BleDevice(
    var mBluetoothDevice: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EMPTY_ADDRESS),
    var mRssi: Int = 0,
    var mScanRecord: ByteArray? = null,
    var mName: String = "",
    var mType: Int = 0,
    var mAddress: String = mBluetoothDevice.address,
) {
    constructor(result: ScanResult) : this(
        result.device,
        result.rssi,
        result.scanRecord?.bytes,
        result.scanRecord?.deviceName ?: result.device.name ?: "",
        result.device.type,
        result.device.address
    )

    override fun equals(other: Any?): Boolean = other is BleDevice && other.mAddress == mAddress

    override fun hashCode(): Int = mAddress.hashCode()

    override fun toString(): String = "BleDevice(mName=$mName, mAddress=$mAddress, mRssi=$mRssi)"

    companion object {
        private const val EMPTY_ADDRESS = "00:00:00:00:00:00"
    }
}
