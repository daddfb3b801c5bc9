package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanFilter
import com.brinomex.baseble.scanner.BleDevice

/**
 * Keeps the devices of the IMEI tool's search: signal at least -rssi, the entered name in theirs, an
 * address not yet set (ff:ff:ff, 00:00:00) and not listed already.
 */
class ImeiScanFilter(private val activity: DeveloperIMEISetStartActivity) : BleScanFilter {
    override fun match(device: BleDevice): Boolean =
        -activity.rssi <= device.mRssi &&
            !device.mBluetoothDevice.address.contains("ff:ff:ff", true) &&
            !device.mBluetoothDevice.address.contains("00:00:00", true) &&
            device.mName.contains(activity.filterName, true) &&
            activity.mList.none { it.mBluetoothDevice.address.equals(device.mBluetoothDevice.address, true) }
}
