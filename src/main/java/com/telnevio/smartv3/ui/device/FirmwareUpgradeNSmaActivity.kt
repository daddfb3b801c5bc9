/*
 * Runs a device update in ordered steps for firmware, language pack and UI pack. It compares
 * version records stored in the developer prefs with the versions cached from the device. initView
 * builds the step list, and one click downloads every pending file before upgrade() starts step
 * mStepsIndex. Firmware goes through an OTA command, a reconnect scan and Nordic DFU, while the
 * language and UI packs are streamed over the BLE session. Each completion callback moves
 * mStepsIndex forward and schedules the next upgrade(), and the last step closes the screen.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.DeviceAddressFilter
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getDirFile
import com.android.mltcode.paycertificationapi.getDownloadDir
import com.android.mltcode.paycertificationapi.runIfConnected
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion

import java.io.File

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class FirmwareUpgradeNSmaActivity : BaseFirmwareUpgradeActivity() {
    /**
     * Latest firmware record, parsed from JSON stored under the class name; a null value means no
     * firmware step is queued.
     */
    internal val mLatestFirmware: FirmwareVersion? =
        Gson().fromJson(SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    /**
     * The stored extra-pack record supplies the latest UI and language entries below; a null entry
     * means that pack gets no step.
     */
    private val mLatestExtraPacks: ExtraPackVersions? = Gson().fromJson(SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    /**
     * The current versions read from the device cache are only used to build the displayed version
     * strings.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * mSteps is filled once in initView, in the order firmware, language, UI. mStepsIndex only
     * moves forward when a step completes, and mDownloaded counts finished downloads for the
     * current click.
     */
    private val mSteps = mutableListOf<FileType>()
    private var mStepsIndex = 0
    private var mDownloaded = 0

    // Starts the upgrade once every pending file has been downloaded.
    private fun checkDownload() {
        // With firmware and UI pending, mSteps.size is 2, so the second successful download makes
        // 2 == 2 and starts step 0. A download that is rejected or fails never counts, so the
        // upgrade does not start.
        if (mDownloaded == mSteps.size) {
            progressButton.setText(R.string.preparing)
            upgrade()
        }
    }

    // Accepts only file names that resolve to a file directly inside the download folder.
    private fun isInDownloadDir(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) return false
        val dir = getDirFile(DownloadDirType.FIRMWARE)
        // Canonical paths resolve "..", so "../x.bin" resolves outside the folder and fails the
        // prefix test.
        val basePath = dir.canonicalPath
        val filePath = File(dir, fileName).canonicalPath
        // The trailing separator keeps a name that resolves to the folder itself, or to a sibling
        // folder sharing its prefix, from passing.
        return filePath.startsWith(basePath + File.separator)
    }

    internal val mBleScanner: AbstractBleScanner by lazy {
        // Created on first use, so onDestroy's stop() builds it even if no scan ran. It scans only
        // for the cached DFU address and stops after 10 seconds.
        ScanRequestFactory.createScanRequest().withStopDelaySeconds(10).withFilter(DeviceAddressFilter(BleCache.mDfuAddress)).withCallback(BleScanCallback(this))
    }

    private fun upgrade() {
        tvStep.visibility = View.VISIBLE
        progressButton.setText(R.string.starting)
        // With mStepsIndex 1 and three steps, this shows step 2 of 3.
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> runIfConnected {
                // The device's answer arrives in onOTA, which starts the DFU scan.
                BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
            }
            FileType.UI_PACK -> {
                // Relaunching the connector leads to onSessionStateChange, which streams the UI
                // file once the session opens.
                Handler().postDelayed({ BleConnector.launch() }, 4000L)
            }
            FileType.LANGUAGE_PACK -> {
                // If the link is up, the file streams at once; otherwise the relaunch path streams
                // it from onSessionStateChange.
                if (BleConnector.isAvailable()) BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(getDirFile(DownloadDirType.FIRMWARE), mLatestLanguage!!.fileName))
                else Handler().postDelayed({ BleConnector.launch() }, 4000L)
            }
        }
    }

    override fun init(bundle: Bundle?) {
        // onDestroy removes both registrations.
        BleConnector.addHandleCallback(mBleHandleCallback)
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun initView() {
        super.initView()
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            // Firmware "1.2.3", UI "0.1" and language "2.0" display as "1.2.3.0120".
            tvLatest.text = getString(R.string.v_s, mCurrentFirmware + "." + mCurrentUi.replace(".", "") + mCurrentLanguage.replace(".", ""))
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            // Each part with no newer record falls back to the device's current value, so the
            // latest string mixes new and current parts.
            val currentVersion = mLatestFirmware?.version ?: mCurrentFirmware
            val currentUi = mLatestUi?.version ?: mCurrentUi
            val currentLanguage = mLatestLanguage?.version ?: mCurrentLanguage
            tvLatest.text = getString(R.string.v_s, currentVersion + "." + currentUi.replace(".", "") + currentLanguage.replace(".", ""))
            tvCurrent.text = getString(R.string.v_s, mCurrentFirmware + "." + mCurrentUi.replace(".", "") + mCurrentLanguage.replace(".", ""))
            // The step order here decides the upgrade order, which differs from the order the
            // downloads are started.
            if (mLatestFirmware != null) mSteps.add(FileType.FIRMWARE)
            if (mLatestLanguage != null) mSteps.add(FileType.LANGUAGE_PACK)
            if (mLatestUi != null) mSteps.add(FileType.UI_PACK)
            tvStep.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleCache.remove(BleKey.UI_FILE)
        // Callbacks are removed first, then the cached UI file entry is cleared, the link is
        // closed and the scan is stopped.
        BleConnector.closeConnection(true)
        mBleScanner.stop()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }

    fun onBottomClick(view: View) {
        // The counter is reset so a repeated click counts its downloads from zero.
        mDownloaded = 0
        mStarted = true
        progressButton.setText(R.string.downloading)
        // Files are downloaded only before the first step has completed. After that, a click
        // retries the current step with the files already downloaded.
        if (mStepsIndex == 0) {
            mLatestFirmware?.apply {
                // A rejected name clears the started flag and skips only this download.
                if (!isInDownloadDir(fileName)) {
                    mDownloaded = 0
                    mStarted = false
                    return@apply
                }
                NetWorkUtils.download(fileUrl, getDownloadDir(DownloadDirType.FIRMWARE), fileName, object : HttpProgressCallback<String>() {
                    override fun handleProgress(progress: Int) = Unit
                    override fun handleResponse(response: String?) {
                        // Callbacks may arrive in any order; only the count matters to
                        // checkDownload.
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleError(error: String) {
                        // Resetting the count means downloads already finished in this click no
                        // longer add up to mSteps.size.
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setErrorText(ResStrings.getFailedStringRes())
                    }
                })
            }
            mLatestUi?.apply {
                if (!isInDownloadDir(fileName)) {
                    mDownloaded = 0
                    mStarted = false
                    return@apply
                }
                NetWorkUtils.download(fileUrl, getDownloadDir(DownloadDirType.FIRMWARE), fileName, object : HttpProgressCallback<String>() {
                    override fun handleProgress(progress: Int) = Unit
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setErrorText(ResStrings.getFailedStringRes())
                    }
                })
            }
            mLatestLanguage?.apply {
                if (!isInDownloadDir(fileName)) {
                    mDownloaded = 0
                    mStarted = false
                    return@apply
                }
                NetWorkUtils.download(fileUrl, getDownloadDir(DownloadDirType.FIRMWARE), fileName, object : HttpProgressCallback<String>() {
                    override fun handleProgress(progress: Int) = Unit
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setErrorText(ResStrings.getFailedStringRes())
                    }
                })
            }
        } else upgrade()
    }

    enum class FileType {
        FIRMWARE,
        UI_PACK,
        LANGUAGE_PACK
    }

    /**
     * Reports progress and results for the firmware step's DFU transfer.
     */
    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuAborted(deviceAddress: String) {
            mStarted = false
            progressButton.setText(R.string.firmware_upgrading_failed)
            // The prefs flag stays true after an abort or error and is cleared when a DFU
            // completes.
            SpStore.getDeveloperSp().put("firmware_upgrade_failed", true)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
            if (mStepsIndex < mSteps.lastIndex) {
                progressButton.setProgress(0f)
                // mStepsIndex is incremented before the 2-second delay ends, so the delayed
                // upgrade() runs the next step.
                tvStep.postDelayed({
                    if (!isDestroyed) upgrade()
                }, 2000L)
                mStepsIndex++
            } else {
                ToastUtils.showLong(R.string.upgrade_successful)
                finish()
            }
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            progressButton.setText(R.string.starting)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            mStarted = false
            progressButton.setText(R.string.firmware_upgrading_failed)
            SpStore.getDeveloperSp().put("firmware_upgrade_failed", true)
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // A percent of 45 shows as 0.45.
            progressButton.setProgress(percent / 100f)
        }
    }
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Timeouts of other commands are ignored; only the two file streams report failure
            // here.
            if (bleKey == BleKey.UI_FILE || bleKey == BleKey.LANGUAGE_FILE) {
                mStarted = false
                progressButton.setErrorText(ResStrings.getFailedStringRes())
            }
        }

        override fun onOTA(value: Boolean) {
            if (value) {
                // The link is closed before scanning begins, and the scan looks for the device at
                // its DFU address.
                BleConnector.closeConnection(true)
                mBleScanner.setScanningState(true)
            }
        }

        override fun onStreamProgress(success: Boolean, subKeyFlag: Int, totalPackageNumber: Int, currentSendIndex: Int, bleKey: BleKey) {
            if (success) {
                // With 30 of 120 packages sent, the progress shows 0.25.
                progressButton.setProgressDecimalPlaces(currentSendIndex / totalPackageNumber.toFloat())
                if (totalPackageNumber == currentSendIndex) {
                    // The same step advance as in DFU completion, but the last stream step closes
                    // the screen without a toast.
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        tvStep.postDelayed({
                            if (!isDestroyed) upgrade()
                        }, 2000L)
                        mStepsIndex++
                    } else finish()
                }
            } else {
                mStarted = false
                progressButton.setErrorText(ResStrings.getFailedStringRes())
            }
        }

        // Once the device session is open, the pending UI or language pack is streamed to it.
        override fun onSessionStateChange(isOpen: Boolean) {
            if (isOpen && mStarted) {
                // A firmware step ignores session changes, because its progress comes from DFU.
                when (mSteps.getOrNull(mStepsIndex)) {
                    FileType.UI_PACK -> {
                        progressButton.setText(R.string.Parsing)
                        // The UI file is sent 10 seconds after the session opens, while the
                        // language file goes immediately.
                        Handler().postDelayed({ BleConnector.sendStream(BleKey.UI_FILE, File(getDirFile(DownloadDirType.FIRMWARE), mLatestUi!!.fileName)) }, 10000L)
                    }
                    FileType.LANGUAGE_PACK -> {
                        progressButton.setText(R.string.Parsing)
                        BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(getDirFile(DownloadDirType.FIRMWARE), mLatestLanguage!!.fileName))
                    }
                    else -> {}
                }
            }
        }
    }
}
