/*
 * Runs a device firmware upgrade screen: it reads the latest firmware description stored as JSON
 * in the default preferences, downloads that file if it is not already present, then streams it to
 * the device through the BLE connector. The upgrade is a list of steps indexed by mStepsIndex.
 * initView fills the list, onBottomClick starts the download, checkDownload hands off to upgrade,
 * and the BLE callback either advances to the next step or calls upgradeDone when a stream
 * completes. The inherited mStarted flag controls whether session events resend the file. The
 * callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getDownloadDir
import com.android.mltcode.paycertificationapi.getFileDir
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerUrl
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File

class FirmwareUpgradeATSActivity : BaseFirmwareUpgradeActivity() {
    private val TAG = "UpgradeATS"
    /**
     * Null when no stored JSON is parsed. initView then hides the upgrade controls, and the later
     * !! uses require it to be set once an upgrade begins.
     */
    private val mLatestFirmware: FirmwareVersion? = Gson().fromJson(
        SpStore.getDefaultSp().getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    /**
     * Ordered upgrade steps. initView adds one step per call, chosen by whether the device
     * supports OTA files.
     */
    private val mSteps = mutableListOf<FileType>()
    /**
     * Index into mSteps of the step being sent. Only the stream callback advances it, so a retry
     * from onBottomClick resumes at that step.
     */
    private var mStepsIndex = 0
    /**
     * Count of step files available locally. checkDownload starts the upgrade only when this
     * equals mSteps.size, and onDestroy uses it to tell whether the last step was reached.
     */
    private var mDownloaded = 0
    private var mOtaFailedPopup: MessageDialog? = null
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            status: Int,
            total: Int,
            sent: Int,
            key: BleKey,
        ) {
            if (success) {
                // Fraction of the stream sent, e.g. 512 of 2048 bytes gives 0.25.
                progressButton.setProgressDecimalPlaces(sent / total.toFloat())
                // A stream is complete only when sent reaches total. Then the next step is
                // scheduled, or the run finishes on the last step. With one step, index 0 is
                // already the last index, so the first completed stream calls upgradeDone.
                if (total == sent) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        // Move on to the next step after a short pause
                        progressButton.setProgress(0f)
                        mStepsIndex++
                        tvStep.postDelayed({ if (!isDestroyed) upgrade() }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // A failed stream ends the run. Clearing mStarted stops onSessionStateChange from
                // resending and lets back press offer the retry dialog.
                mStarted = false
                progressButton.showFailure(ResStrings.getFailedText())
            }
        }

        override fun onSessionStateChange(success: Boolean) {
            // When upgrade finds the connector unavailable, it relaunches the connection. The OTA
            // stream is then sent here once the session comes up, but only while a run is in
            // progress.
            if (success && mStarted) {
                // getOrNull sends an empty step list or an out-of-range index to the no-op branch.
                when (mSteps.getOrNull(mStepsIndex)) {
                    FileType.OTA_PACK -> {
                        progressButton.setStatusText(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.OTA_FILE,
                            File(getFileDir(DownloadDirType.FIRMWARE), mLatestFirmware!!.fileName),
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Timeouts of other commands are ignored; only these four keys abort the run.
            if (bleKey == BleKey.UI_FILE || bleKey == BleKey.LANGUAGE_FILE || bleKey == BleKey.OTA_FILE || bleKey == BleKey.GPS_FIRMWARE_VERSION) {
                mStarted = false
                progressButton.showFailure(ResStrings.getFailedText())
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroy, so stream and session events reach this screen
        // only while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        BleLogger.debug("$TAG Server -> ${getServerUrl()}")
        BleLogger.debug("$TAG Firmware -> ${mLatestFirmware}")
        BleLogger.debug("$TAG isAutoUpdate -> ${isAutoUpdate()}")
        val firmware = mLatestFirmware
        if (firmware != null) {
            val version = firmware.version
            tvLatest.text = getString(R.string.v_s, version.toString())
            BleLogger.debug("$TAG latest -> ${tvLatest.text}")
            tvCurrent.text = getString(R.string.v_s, mCurrentFirmware)
            BleLogger.debug("$TAG current -> ${tvCurrent.text}")
            mCurrentVersion = mCurrentFirmware
            mTargetVersion = version
            mLatestFirmware?.let {
                // Exactly one step is added: OTA pack when the device supports OTA files,
                // otherwise the FIRMWARE step.
                if (DeviceCapabilities.supportsOtaFile()) {
                    mSteps.add(FileType.OTA_PACK)
                } else {
                    mSteps.add(FileType.FIRMWARE)
                }
            }
            tvStep.visibility = View.VISIBLE
            tvTip.setText(R.string.jl_firmware_upgrade_tip)
            if (isAutoUpdate()) {
                // In auto update mode the screen presses its own start button 500 ms after setup.
                Handler().postDelayed({ onBottomClick(tvTip) }, 500)
            }

            firmware.updateDesc?.let {
                // Blank text leaves the existing description unchanged.
                if (it.isNullOrBlank().not()) {
                    tvUpdateDesc.text = it
                }
            }
        } else {
            // With no stored firmware, the latest label shows the device's current version. The
            // current-version row and the progress button are hidden, so no upgrade can start.
            tvLatest.text = getString(R.string.v_s, mCurrentFirmware.toString())
            tvCurrent.parent.let { (it as ViewGroup).visibility = View.GONE }
            progressButton.visibility = View.GONE
        }
    }

    fun onBottomClick(view: View) {
        // Bluetooth must be on before any state changes.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
            ToastUtils.showLong("Bluetooth is off!")
            return
        }
        // Without OTA-file support, the connection is closed before the download begins.
        if (DeviceCapabilities.supportsOtaFile().not()) {
            BleConnector.closeConnection(true)
        }
        // Resetting the count lets a retry recount downloads from zero.
        mDownloaded = 0
        mStarted = true
        progressButton.setStatusText(R.string.downloading)
        // Only the first step downloads. A retry after a later step has started skips straight to
        // upgrade.
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                val file = File(getDownloadDir(DownloadDirType.FIRMWARE), it.fileName)
                // An already downloaded file counts as done without any network access.
                if (FileUtils.isFileExists(file)) {
                    mDownloaded++
                    checkDownload()
                } else {
                    BleLogger.debug("$TAG download firmware")
                    NetWorkUtils.download(
                        it.fileUrl,
                        file.parent,
                        file.name,
                        object : HttpProgressCallback<String>() {
                            override fun handleProgress(progress: Int) {

                            }

                            override fun handleResponse(response: String) {
                                mDownloaded++
                                checkDownload()

                                // This report is sent after checkDownload has already started the
                                // upgrade.
                                uploadDownloadInfo(
                                    mLatestFirmware!!.fileUrl,
                                    mLatestFirmware!!.fileName
                                )
                            }

                            override fun handleError(error: String) {
                                BleLogger.debug("$TAG download firmware error -> $error")
                                // Clearing the counter and mStarted returns the screen to idle, so
                                // the next press starts over.
                                mDownloaded = 0
                                mStarted = false
                                progressButton.showFailure(ResStrings.getFailedText())
                            }
                        },
                    )
                }
            }
        } else {
            upgrade()
        }
    }

    private fun checkDownload() {
        // With a single step, one file is enough: mDownloaded 1 and size 1 starts the upgrade.
        if (mDownloaded == mSteps.size) {
            progressButton.setStatusText(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }

    private fun upgrade() {
        // Requires a non-empty mSteps and an in-range mStepsIndex. The label passes mStepsIndex +
        // 1 and mSteps.size, e.g. 1 and 1.
        BleLogger.debug("$TAG upgrade ${mSteps[mStepsIndex]}")
        tvStep.visibility = View.VISIBLE
        progressButton.setStatusText(R.string.starting)
        tvStep.text =
            getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.OTA_PACK -> {
                BleLogger.debug("$TAG ota_pack")
                // If the link is down, the connector is relaunched after 4 seconds, and
                // onSessionStateChange sends the file once the session returns.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.OTA_FILE,
                        File(getFileDir(DownloadDirType.FIRMWARE), mLatestFirmware!!.fileName),
                    )
                } else {
                    Handler().postDelayed({ BleConnector.launch() }, 4000)
                }
            }

            FileType.FIRMWARE -> {
                BleLogger.debug ("$TAG firmware")
            }
        }
    }

    override fun onDestroy() {
        // Removed first so that no late BLE event updates views of a closing screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Only once the upgrade reached the last step: with one step the index is the last from the
        // start, so its file has to have been downloaded (and the step begun) too.
        if (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex && mDownloaded == mSteps.size) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // A stored failure flag is reported as an app event each time this screen closes.
        if (SpStore.getDefaultSp().getBoolean("firmware_upgrade_failed", false)) {
            AppEvents.sendEvent("firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // While the retry dialog is showing, back does nothing, and the dialog itself cannot be
        // cancelled.
        if (mOtaFailedPopup?.isShowing == true) {
            return
        }
        // After a failed run that has not been restarted, back shows the retry dialog instead of
        // leaving the screen.
        if (mStarted.not() && SpStore.getDefaultSp().getBoolean("firmware_upgrade_failed")) {
            showOtaFailedPopup()
        } else {
            super.onHandleBackPressed()
        }
    }

    private fun showOtaFailedPopup() {
        // Built once and reused. Its only action retries through onBottomClick, the same entry
        // point as the start button.
        if (mOtaFailedPopup == null) {
            mOtaFailedPopup = MessageDialog(
                this@FirmwareUpgradeATSActivity,
            ).also {
                it.setCancelable(false)
                it.setMessage(R.string.firmware_upgrading_failed_and_retry)
                it.setAction1(null)
                it.setAction2(R.string.confirm) {
                    onBottomClick(tvTip)
                    true
                }
            }
        }
        if (mOtaFailedPopup?.isShowing == true) return
        mOtaFailedPopup?.showAtContent()
    }

    fun upgradeDone() {
        // The success message follows OTA-file support, the same test initView used to choose the
        // step.
        if (DeviceCapabilities.supportsOtaFile()) {
            ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
        } else {
            ToastUtils.showLong(R.string.upgrade_successful)
        }
        mLatestFirmware?.let { updateDeviceInfo(it.version) }

        // finish is called before the events below, which are still posted from this method.
        uploadOtaRecord("0")
        finish()
        mLatestFirmware?.let {
            // A firmware flag of 2 also posts unbind and requests the unbind popup.
            if (it.flag == 2) {
                AppEvents.postEvent("unbind", true)
                AppEvents.sendEvent("show_device_unbind_popup")
            }
        }
        AppEvents.postEvent("FRIMWARE_UPGRADE_DONE","done")
    }

    /**
     * Kinds of upgrade step held in mSteps.
     */
    enum class FileType {
        FIRMWARE, OTA_PACK,
    }
}
