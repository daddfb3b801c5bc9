package com.android.mltcode.paycertificationapi

/** A scan listener that is handed each device found and the scan's start and stop. */
abstract class ScanCallback<T> {
    abstract fun onDeviceFound(device: T?)

    open fun onScanStateChanged(isScanning: Boolean) {}
}
