package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanListener
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ui.device.startFirmwareDfu

/** Starts the Nordic DFU with the downloaded firmware once the device shows up at its OTA-mode address. */
class DeveloperUpgradeScanCallback(private val activity: DeveloperUpgradeNActivity) : BleScanListener {

    override fun onDeviceFound(device: BleDevice) {
        activity.mBleScanner.setScanningState(false)
        startFirmwareDfu(activity, device, activity.mLatest!!.fileName)
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        activity.progressButton.isEnabled = !scanning
    }
}
