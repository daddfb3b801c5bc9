/*
 * Filters scanned BLE devices for the developer address-setting screen by a stored signal
 * threshold, the stored DEVELOPER_UPDATE_BLE_NAME and the activity's per-address connection
 * failure counts. Without a stored name only signal strength counts; with one, the device's name
 * prefix must match too.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleDeviceFilter
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.scanner.BleDevice

class AutoSetDeviceFilter(private val activity: DeveloperBleAddressSetStartActivity) : BleDeviceFilter {

    override fun filter(device: BleDevice): Boolean {

        val mac = SpStore.developerSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
        if (mac.isEmpty()) {
            // The comparison is strictly greater: with the default -60, a device at -60 is
            // rejected and one at -59 accepted.
            return device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)
        }

        if (device.mRssi > SpStore.developerSp.getInt("DEVELOPER_SIGNAL_VALUE", -60)) {

            val blePrefix = DeviceCapabilities.blePrefix(device.mName)
            val isPrefixMatched = blePrefix == SpStore.developerSp.getString("DEVELOPER_UPDATE_BLE_NAME", "")
            // Devices that already failed to connect 8 times are skipped
            val connectFailCount = activity.mConnectedFailMap[device.mBluetoothDevice.address] ?: 0
            return isPrefixMatched && connectFailCount < 8
        }

        return false
    }
}
