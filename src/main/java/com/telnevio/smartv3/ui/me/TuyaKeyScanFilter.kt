package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanFilter
import com.brinomex.baseble.scanner.BleDevice

/**
 * Keeps the devices of the Tuya key tool's search: signal at least -rssi, the entered name in theirs,
 * not listed already, and fewer than 8 failed attempts (a key write that timed out counts 10).
 */
class TuyaKeyScanFilter(private val activity: DeveloperTuyaKeySetStartActivity) : BleScanFilter {
    override fun match(device: BleDevice): Boolean =
        -activity.rssi <= device.mRssi &&
            device.mName.contains(activity.filterName, true) &&
            (activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8 &&
            activity.mList.none { it.mBluetoothDevice.address.equals(device.mBluetoothDevice.address, true) }
}
