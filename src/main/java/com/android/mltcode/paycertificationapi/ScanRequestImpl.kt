/*
 * Runs one LE scan at a time. setScanningState(true) restarts the platform scan, with service-UUID
 * filters when given, and schedules its automatic stop. setScanningState(false) cancels that stop
 * and ends the scan. Platform results are reposted to handler, where onResult passes each raw
 * result to scanCallback. It then keeps filtered devices, once per address, and reports each new
 * one and the full list.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import java.util.UUID

/**
 * The LE scanner [ScanRequestFactory] gives: scans with the adapter's LE scanner in [scanMode],
 * for [serviceUuids] when given, stops after the stop delay, and hands each device the filter lets
 * through to the callback once.
 */
@SuppressLint("MissingPermission")
internal class ScanRequestImpl(serviceUuids: Array<UUID>?, scanMode: ScanMode) : AbstractBleScanner(serviceUuids) {
    /**
     * Keyed by address in discovery order, and cleared at each start so a restarted scan reports
     * devices again.
     */
    private val mFound = LinkedHashMap<String, BleDevice>()

    init {
        this.scanMode = scanMode
    }

    private val mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handler.post { onResult(callbackType, result) }
        }
    }

    private fun onResult(callbackType: Int, result: ScanResult) {
        // Posted results can run after a stop; dropping them keeps callbacks from firing once
        // scanning is false.
        if (!scanning) return
        scanCallback?.onScanResult(callbackType, result)
        val device = BleDevice(result)
        if (filter?.filter(device) == false || mFound.containsKey(device.mAddress)) return
        mFound[device.mAddress] = device
        callback?.onDeviceFound(device)
        listCallback?.invoke(true, mFound.values.toMutableList())
    }

    override fun setScanningState(scanning: Boolean) {
        val scanner = bluetoothAdapter?.takeIf { it.isEnabled }?.bluetoothLeScanner
        if (scanning) {
            if (scanner == null) return
            // A running scan is stopped first, since starting with a callback already in use
            // fails.
            if (this.scanning) scanner.stopScan(mScanCallback)
            mFound.clear()
            this.scanning = true
            callback?.onScanStateChanged(true)
            val filters = serviceUuids?.map { android.bluetooth.le.ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() }
            scanner.startScan(filters, ScanSettings.Builder().setScanMode(scanMode.mScanMode).build(), mScanCallback)
            scheduleStop()
        } else {
            cancelStop()
            if (!this.scanning) return
            this.scanning = false
            scanner?.stopScan(mScanCallback)
            callback?.onScanStateChanged(false)
            callback?.onScanStopped()
        }
    }
}
