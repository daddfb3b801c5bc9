package com.telnevio.smartv3.ui.device

import android.app.Activity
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
        startFirmwareDfu(activity, device, activity.mLatestFirmware!!.fileName)
    }

    override fun onScanStopped() {}

    override fun onScanStateChanged(scanning: Boolean) {
        activity.progressButton.isEnabled = !scanning
    }
}

/** Starts the Nordic DFU of [device] (found at its DFU address) with the downloaded firmware file [fileName]. */
fun startFirmwareDfu(activity: Activity, device: BleDevice, fileName: String) {
    DfuServiceInitiator(device.mBluetoothDevice.address).apply {
        setDeviceName(device.mName)
        setKeepBond(true)
        setNumberOfRetries(3)
        setZip(File(getDirFile(DownloadDirType.FIRMWARE), fileName).absolutePath)
    }.start(activity, DfuService::class.java)
}
