package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.path
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService
import no.nordicsemi.android.dfu.DfuServiceInitiator
import java.io.File

/** Starts the Nordic DFU with the downloaded firmware once the device shows up at its OTA-mode address. */
class DeveloperUpgradeScanCallback(private val activity: DeveloperUpgradeNActivity) : BleScanListener {

    override fun onDeviceFound(device: BleDevice) {
        activity.mBleScanner.setScanningState(false)
        DfuServiceInitiator(device.mBluetoothDevice.address).apply {
            setDeviceName(device.mName)
            setKeepBond(true)
            setNumberOfRetries(3)
            setZip(File(path(DownloadDirType.FIRMWARE), activity.mLatest!!.fileName).absolutePath)
        }.start(activity, DfuService::class.java)
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        activity.progressButton.isEnabled = !scanning
    }
}
