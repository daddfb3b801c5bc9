package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothDevice

/** Sees the devices a scan found so far, each time one is added. */
interface IBleScanCallback {
    fun onScanDeviceChanged(list: List<DeviceItem>)
}

/** A device a scan found. */
class DeviceItem(val device: BluetoothDevice)
