package com.telnevio.smartv3.ui.me

import com.brinomex.baseble.scanner.BleDevice

// Orders devices by signal strength, strongest first
class BleRssiComparator : Comparator<BleDevice> {
    override fun compare(first: BleDevice, second: BleDevice): Int {
        // Negating RSSI sorts stronger signals first, so -40 comes before -70.
        return compareValues(-first.mRssi, -second.mRssi)
    }
}
