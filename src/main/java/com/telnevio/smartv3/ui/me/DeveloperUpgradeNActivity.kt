/*
 * Runs a developer firmware upgrade: setting up the view downloads the firmware described by a
 * FirmwareVersion stored in developer prefs. Four seconds after the download it asks the connected
 * device to enter OTA mode, then scans for the device at its address plus one. The device's OTA
 * reply closes the BLE connection and starts the scan, and the Nordic DFU listener drives
 * progressButton and records the result in developer prefs. The inherited mStarted flag is cleared
 * on each start and on failure, and is set once the device accepts OTA. init registers the
 * callbacks, and onDestroy removes them and stops the scanner.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.DeviceAddressFilter
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.path
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import kotlin.random.Random

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class DeveloperUpgradeNActivity : BaseFirmwareUpgradeActivity() {
    /**
     * Parsed from JSON in developer prefs. Gson returns null for a missing string, so a new empty
     * record is used instead.
     */
    private val alreadyUpdateDeviceList: UpdatedDeviceRecord = Gson().fromJson(
        SpStore.developerSp.getString(UpdatedDeviceRecord::class.java.name),
        UpdatedDeviceRecord::class.java
    ) ?: UpdatedDeviceRecord()

    /**
     * Lazy, so the stored test address is read when the scanner is first used, which is in onOTA
     * or the delayed post, not at construction.
     */
    internal val mBleScanner: AbstractBleScanner by lazy {
        val scanner = ScanRequestFactory.create()
            .withStopDelaySeconds(10)
        // The filter matches only the address plus one, for example 00:11:22:33:44:FF becomes
        // 00:11:22:33:45:00.
        val mac = getNordicOtaModeAddress(SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
        scanner
            .withFilter(DeviceAddressFilter(mac))
            .withCallback(DeveloperUpgradeScanCallback(this))
    }

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuCompleted(deviceAddress: String) {
            SpStore.developerSp.put("firmware_upgrade_failed", false)
            ToastUtils.showLong(R.string.upgrade_successful)
            // Records the stored test-mode address, not the deviceAddress argument, and then saves
            // the whole record back under the class-name key.
            alreadyUpdateDeviceList.deviceAddresses.add(SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
            SpStore.developerSp.put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
            finish()
        }

        // Aborts and errors both clear mStarted and set the failure flag, so the next run starts
        // from a failed state.
        override fun onDfuAborted(deviceAddress: String) {
            mStarted = false
            progressButton.setStatusText(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            progressButton.setStatusText(R.string.starting)
        }

        override fun onError(deviceAddress: String, errorCode: Int, errorType: Int, message: String?) {
            LogUtils.d("DeveloperUpgradeNActivity onError -> $deviceAddress $errorCode $errorType $message")
            mStarted = false
            progressButton.setStatusText(R.string.firmware_upgrading_failed)
            SpStore.developerSp.put("firmware_upgrade_failed", true)
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // DFU reports a percent from 0 to 100, and the button takes a fraction, so 45 becomes
            // 0.45.
            progressButton.setProgress(percent / 100f)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onOTA(value: Boolean) {
            // Only an accepted OTA request acts, and a false reply is ignored. The connection is
            // closed so the device can restart in OTA mode and be found by the scan.
            if (value) {
                BleConnector.closeConnection(true)
                mBleScanner.setScanningState(true)
                mStarted = true
            }
        }
    }

    /**
     * Null when prefs hold no FirmwareVersion JSON. initView then shows only the current version
     * and hides the progress button.
     */
    internal val mLatest: FirmwareVersion? = Gson().fromJson(
        SpStore.developerSp.getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )

    private val mCurrent: String = BleCache.getString(BleKey.FIRMWARE_VERSION)

    private val mHandler = Handler()

    override fun init(savedInstanceState: Bundle?) {
        // Turns off binding while the upgrade runs. onDestroy turns it back on.
        BleConnector.setNeedBind(false)
        BleConnector.addHandleCallback(mBleHandleCallback)
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    // The OTA-mode address is the device address incremented by one.
    fun getNordicOtaModeAddress(address: String): String {
        // Strips the colons, parses the 48-bit hex value, adds one, and pads back to 12 uppercase
        // hex digits grouped in pairs.
        val s = "%012X".format(address.replace(":", "").toLong(16) + 1L)
            .chunked(2)
            .joinToString(":")
        return s
    }

    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
        // When a firmware version is stored, the download starts as soon as the view is built,
        // with no click needed.
        if (mLatest != null) onBottomClick(tvStep)
    }

    fun onBottomClick(view: View) {
        mStarted = false
        progressButton.setStatusText(R.string.preparing)
        // Saves the firmware file under the firmware download directory using the version's own
        // file name.
        NetWorkUtils.download(mLatest!!.fileUrl, path(DownloadDirType.FIRMWARE), mLatest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleResponse(response: String?) {
                    // Open a session, switch the device into OTA mode, then scan for it.
                    mHandler.postDelayed({
                        // Each session command carries a fresh random 32-bit value.
                        BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                        BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                        BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                        mBleScanner.setScanningState(true)
                    }, 4000)
                }

                // A failed download only clears mStarted and leaves the status text at preparing.
                override fun handleError(error: String) {
                    mStarted = false
                }

                override fun handleProgress(progress: Int) {
                }
            })
    }

    override fun onDestroy() {
        BleConnector.setNeedBind(true)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacksAndMessages(null)
        // Touching mBleScanner here builds the scanner if nothing used it before, just so it can
        // be stopped.
        mBleScanner.stop()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }
}
