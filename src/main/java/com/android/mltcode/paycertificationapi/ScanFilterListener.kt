package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import com.brinomex.baseble.scanner.BleDevice

/** A [BleDeviceFilter] that judges a scan result by its device and signal strength ([check]). */
interface ScanFilterListener : BleDeviceFilter {
    fun check(device: BluetoothDevice?, scanRecord: ScanRecord?, rssi: Int): Boolean

    /** The raw advertisement stays in [BleDevice.mScanRecord]; no parsed record is handed on. */
    override fun filter(bleDevice: BleDevice): Boolean = check(bleDevice.mBluetoothDevice, null, bleDevice.mRssi)
}

/** A [BleScanListener] that only takes the devices found ([onDeviceFounded]). */
interface ScanResultListener : BleScanListener {
    fun onDeviceFounded(device: BleDevice)

    override fun onDeviceFound(bleDevice: BleDevice) = onDeviceFounded(bleDevice)

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {}
}
