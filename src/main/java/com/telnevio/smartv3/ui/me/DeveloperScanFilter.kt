package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanFilter
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice

/**
 * Keeps the devices of the file system test's search: signal at least the saved threshold, the saved
 * name in theirs, not listed already and not failed 8 times or more.
 */
class DeveloperScanFilter(private val activity: DeveloperFileSystemTestActivity) : BleScanFilter {
    override fun match(device: BleDevice): Boolean =
        device.mRssi >= SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100) &&
            device.mName.contains(SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME"), true) &&
            activity.mList.none { it.mBluetoothDevice.address.equals(device.mBluetoothDevice.address, true) } &&
            (activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0) < 8
}
