package com.brinomex.baseble.scanner

import android.bluetooth.le.ScanSettings

/** How eagerly a scan runs, as [ScanSettings] takes it. */
enum class ScanMode(val mScanMode: Int) {
    LOW_POWER(ScanSettings.SCAN_MODE_LOW_POWER),
    BALANCED(ScanSettings.SCAN_MODE_BALANCED),
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY)
}
