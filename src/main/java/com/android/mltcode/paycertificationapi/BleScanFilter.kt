package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/** A [BleDeviceFilter] that keeps the devices [match] accepts. */
interface BleScanFilter : BleDeviceFilter {
    fun match(device: BleDevice): Boolean

    override fun filter(bleDevice: BleDevice): Boolean = match(bleDevice)
}
