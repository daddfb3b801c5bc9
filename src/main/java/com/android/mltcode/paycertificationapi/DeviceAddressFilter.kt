package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice

/**
 * A filter for BLE devices that matches devices by address.
 *
 * @property address The address of the device to filter by.
 */
internal class DeviceAddressFilter(var address: String) : BleDeviceFilter {
    override fun filter(device: BleDevice): Boolean {
        // The match ignores case, so upper- and lowercase forms of one address both match.
        return address.equals(device.mBluetoothDevice.address, true)
    }
}
