package com.android.mltcode.paycertificationapi

/** A [BleScanListener] told of each scan's start and end through [onScan]. */
interface BleScanCallback : BleScanListener {
    fun onScan(scan: Boolean)

    override fun onScanStateChanged(scanning: Boolean) = onScan(scanning)

    override fun onScanStopped() {}
}
