package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.getDirFile
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.ble.DfuService
import no.nordicsemi.android.dfu.DfuServiceInitiator
import java.io.File

/** The firmware step of [FirmwareUpgradeNSmaActivity]: starts the Nordic DFU with the downloaded firmware once the watch shows up at its DFU address. */
class BleScanCallback(private val activity: FirmwareUpgradeNSmaActivity) : BleScanListener {

    override fun onDeviceFound(device: BleDevice) {
        activity.mBleScanner.setScanningState(false)
        DfuServiceInitiator(device.mBluetoothDevice.address).apply {
            setDeviceName(device.mName)
            setKeepBond(true)
            setNumberOfRetries(3)
            setZip(File(getDirFile(DownloadDirType.FIRMWARE), activity.mLatestFirmware!!.fileName).absolutePath)
        }.start(activity, DfuService::class.java)
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        activity.progressButton.isEnabled = !scanning
    }
}
