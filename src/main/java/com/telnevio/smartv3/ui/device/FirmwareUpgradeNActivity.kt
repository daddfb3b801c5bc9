/*
 * Runs a firmware upgrade for the connected device. It reads the latest firmware record from
 * developer preferences and the current version from the BLE cache. A button press downloads the
 * firmware zip and then asks the device over BLE to enter OTA mode. When the device confirms, the
 * connection is closed and a scan filtered to the DFU address begins. The first match is handed to
 * the Nordic DFU service with the zip, and DFU events drive the progress button and a stored
 * failure flag.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceAddressFilter
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.runIfConnected
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

import com.telnevio.smartv3.ble.DfuService
import com.brinomex.baseble.scanner.BleDevice

class FirmwareUpgradeNActivity : BaseFirmwareUpgradeActivity() {
    private val TAG = "UpgradeN"

    /**
     * Null when the preference holds nothing Gson can parse. initView then hides the upgrade
     * button, so the later non-null assertions are only reached when a record exists.
     */
    private val mLatest: FirmwareVersion? = Gson().fromJson(
        SpStore.developerSp.getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )

    private val mCurrent: String = BleCache.getString(BleKey.FIRMWARE_VERSION)

    /**
     * Lazy, so the scanner is only built on first use. It stops after 10 seconds and reports only
     * the device whose address equals BleCache.mDfuAddress.
     */
    private val mBleScanner: AbstractBleScanner by lazy {
        ScanRequestFactory.createScanRequest()
            .withStopDelaySeconds(10)
            .withFilter(DeviceAddressFilter(BleCache.mDfuAddress))
            .withCallback(object : BleScanListener {
                override fun onDeviceFound(device: BleDevice) {
                    // Scanning stops on the first match, before DFU is started for that device.
                    mBleScanner.setScanningState(false)
                    DfuServiceInitiator(device.mBluetoothDevice.address).apply {
                        setDeviceName(device.mName)
                        setKeepBond(true)
                        setDisableNotification(false)
                        setNumberOfRetries(3)
                        // Points DFU at the firmware download directory plus the file name from
                        // mLatest, which is where onBottomClick saved the download.
                        setZip(File(PathHelper.getDownloadDir(DownloadDirType.FIRMWARE), mLatest!!.fileName).absolutePath)
                    }.start(this@FirmwareUpgradeNActivity, DfuService::class.java)
                }

                override fun onScanStopped() {}
                override fun onScanStateChanged(state: Boolean) {
                    // The button stays disabled while a scan is running.
                    progressButton.isEnabled = !state
                }
            })
    }

    /**
     * Both callbacks are registered here, before any click, so onOTA and the DFU events can reach
     * this activity.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun initView() {
        super.initView()
        // With no latest record, the current version is shown as the latest, and the
        // current-version row and the button are hidden.
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
    }

    /**
     * mStarted is set here and cleared again on a download error, a DFU abort or a DFU error.
     * After a successful download, the OTA request is sent only if the device is connected.
     */
    fun onBottomClick(view: View) {
        mStarted = true
        progressButton.setText(R.string.preparing)
        NetWorkUtils.download(
            mLatest!!.fileUrl,
            PathHelper.getDownloadPath(DownloadDirType.FIRMWARE),
            mLatest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleError(error: String) {
                    mStarted = false
                    progressButton.setText(R.string.firmware_upgrading_failed)
                }

                override fun handleResponse(response: String?) {
                    runIfConnected { BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE) }
                }

                // Download progress is ignored, so the button keeps the preparing text until DFU
                // starts.
                override fun handleProgress(progress: Int) {

                }
            })
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Because the scanner is lazy, this call creates it if it was never used.
        mBleScanner.stop()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // A false state does nothing, leaving the button on its current text.
        override fun onOTA(state: Boolean) {
            // The device is ready for OTA: drop the link and scan for it in DFU mode
            if (state) {
                BleConnector.closeConnection(true)
                mBleScanner.setScanningState(true)
            }
        }
    }

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuProcessStarting(deviceAddress: String) {
            progressButton.setText(R.string.starting)
        }

        override fun onProgressChanged(
            address: String,
            progressNumber: Int,
            progress: Float,
            progressAvg: Float,
            partsFinished: Int,
            partsTotal: Int
        ) {
            // progressNumber is a percentage, and the button takes a fraction: 45 becomes 0.45.
            progressButton.setProgress(progressNumber / 100f)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            // The failure flag is cleared on completion and set on an abort or an error.
            SpStore.developerSp.put("firmware_upgrade_failed", false)
            ToastUtils.showLong(R.string.upgrade_successful)
            finish()
        }

        override fun onDfuAborted(deviceAddress: String) {
            mStarted = false
            progressButton.setText(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            // The DFU error code, error type and message are logged before the failure is shown.
            BleLogger.debug("$TAG -> onError, $error, $errorType, $message")
            mStarted = false
            progressButton.setText(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }
    }
}
