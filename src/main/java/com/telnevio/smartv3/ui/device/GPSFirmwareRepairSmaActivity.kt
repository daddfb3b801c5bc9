/*
 * Downloads a GPS firmware image (when one is recorded in developer preferences) and an AGPS file,
 * then streams each one to the connected device over BLE, in order. initView builds the ordered
 * step list and calls downloadUiPage. That method fetches every file, and checkDownload calls
 * upgrade once all of them have arrived. upgrade sends mSteps[mStepsIndex]. The BLE callback's
 * onStreamProgress moves the index forward after each full transfer and calls upgradeDone after
 * the last one. mStarted marks work in flight: while it is true, back presses are ignored and
 * tapping tvTip does nothing.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PrefsHolder
import com.android.mltcode.paycertificationapi.ResStrings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.currentServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class GPSFirmwareRepairSmaActivity : BaseFirmwareRepairActivity() {
    private val TAG = "RepairGPSFirmware"

    /**
     * Parsed once when the activity is constructed. If nothing is stored, this is null, so
     * mLatestGpsFirmware is null and no firmware step is added.
     */
    private val mLatestExtraPacks: ExtraPackVersions? = Gson().fromJson(
        PrefsHolder.developerSp
            .getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java
    )
    private var mLatestGpsFirmware: FirmwareVersion? = mLatestExtraPacks?.gpsFirmwareVersion
    /**
     * The transfer plan. GPS_FIRMWARE comes first when a firmware version exists, then AGPS_FILE,
     * so the list holds one or two entries.
     */
    private val mSteps = mutableListOf<FileType>()
    /**
     * Never reset, so a tap to retry resumes at the step that failed instead of starting over.
     */
    private var mStepsIndex = 0
    /**
     * Counts successful downloads. checkDownload compares it with mSteps.size.
     */
    private var mDownloaded = 0
    private var mBleHandleCallback = object : BleHandleCallback {
        // Only a session change not caused by this side aborts the run. It clears the UI_FILE
        // cache entry and clears mStarted, so tapping tvTip retries.
        override fun onSessionStateChange(selfChange: Boolean) {
            if (!selfChange) {
                mStarted = false
                BleCache.remove(BleKey.UI_FILE)
                tvTip.text = ResStrings.getRetryTip()
            }
        }

        // Reacts only to timeouts for GPS_FIRMWARE_FILE and AGPS_FILE. Any other key is ignored here.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.GPS_FIRMWARE_FILE || bleKey == BleKey.AGPS_FILE) {
                mStarted = false
                tvTip.text = ResStrings.getRetryTip()
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            code: Int,
            total: Int,
            current: Int,
            bleKey: BleKey
        ) {
            if (success) {
                // Shows the fraction sent. For example, current 512 of total 2048 gives 0.25.
                dfuProgress.setProgress(current.toFloat() / total)
                if (total == current) {
                    // Move on to the next file once the current one is fully sent
                    if (mStepsIndex < mSteps.lastIndex) {
                        dfuProgress.setProgress(0f)
                        ++mStepsIndex
                        // Resets the bar and sends the next step after 2 seconds. With two steps,
                        // finishing index 0 moves on to AGPS. Finishing index 1 (lastIndex) goes
                        // to upgradeDone instead.
                        tvTip.postDelayed({
                            upgrade()
                        }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // Clears mStarted so that tapping tvTip resends the current step, and shows the
                // device's error code.
                mStarted = false
                tvTip.text = "${code} - ${getString(R.string.firmware_upgrading_failed_and_retry)}"
            }
        }
    }
    /**
     * If nothing is stored, falls back to an instance created by reflection. In this activity it
     * is only logged, and onDestroy deletes the stored copy.
     */
    private val mUiData = Gson().fromJson(
        PrefsHolder.objectEditorSp.getString(ExtraPackageData::class.java.name),
        ExtraPackageData::class.java
    ) ?: ExtraPackageData::class.java.newInstance()

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so the callback lives exactly as long as the
        // activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.gps_firmware_repair)
        tvName.text = mLatestGpsFirmware?.version
        tvSize.text = ConvertUtils.byte2FitMemorySize(mLatestGpsFirmware?.fileSize ?: 0L)
        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            if (!mStarted) {
                if (mDownloaded < mSteps.size) {
                    downloadUiPage()
                } else {
                    upgrade()
                }
            }
        }
        // With firmware present, the steps are [GPS_FIRMWARE, AGPS_FILE], so checkDownload waits
        // for two successful downloads.
        mLatestGpsFirmware?.let { mSteps.add(FileType.GPS_FIRMWARE) }
        mSteps.add(FileType.AGPS_FILE)
        downloadUiPage()
    }

    private fun downloadUiPage() {
        BleLogger.debug("$TAG Server -> ${currentServer()}")
        BleLogger.debug("$TAG download -> $mUiData")
        tvTip.setText(R.string.downloading)
        mDownloaded = 0
        mStarted = true
        // Files are downloaded only when starting from the first step. Both downloads run at the
        // same time, and each success bumps mDownloaded. A later step skips straight to upgrade.
        if (mStepsIndex == 0) {
            mLatestGpsFirmware?.apply {
                NetWorkUtils.download(
                    fileUrl,
                    PathHelper.getDownloadPath(DownloadDirType.DOWNLOAD),
                    fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleProgress(progress: Int) {
                        }

                        // Resets the count and mStarted. The other download may still finish and
                        // bump the count again.
                        override fun handleError(error: String) {
                            BleLogger.debug("$TAG download gpsfw error -> $error")
                            mDownloaded = 0
                            mStarted = false
                            tvTip.text = ResStrings.getRetryTip()
                        }

                        override fun handleResponse(response: String?) {
                            ++mDownloaded
                            checkDownload()
                        }
                    })
            }
            NetWorkUtils.download(BleCache.mAGpsFileUrl,
                PathHelper.getDownloadPath(DownloadDirType.DOWNLOAD),
                "agps",
                object : HttpProgressCallback<String>() {
                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug("$TAG download networkfw error -> $error")
                        mDownloaded = 0
                        mStarted = false
                        tvTip.text = ResStrings.getRetryTip()
                    }

                    override fun handleResponse(response: String?) {
                        ++mDownloaded
                        checkDownload()
                    }
                })
        } else {
            upgrade()
        }
    }

    private fun checkDownload() {
        // Continues only once every step's file is in. For example, 2 of 2 passes, but 1 of 2
        // waits.
        if (mDownloaded == mSteps.size) {
            tvTip.setText(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }

    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // Stays marked as failed until upgradeDone() clears it
        PrefsHolder.developerSp.put("gps_firmware_upgrade_failed", true)
        when (mSteps[mStepsIndex]) {
            FileType.GPS_FIRMWARE -> {
                BleLogger.debug("$TAG gps_firmware")
                if (BleConnector.isAvailable) {
                    // The !! holds because GPS_FIRMWARE is added to mSteps only when
                    // mLatestGpsFirmware is non-null.
                    BleConnector.sendStream(
                        BleKey.GPS_FIRMWARE_FILE,
                        File(
                            PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                            mLatestGpsFirmware!!.fileName
                        )
                    )
                } else {
                    // When not connected, nothing is sent. Only a reconnect is started after 4
                    // seconds, and mStarted stays true.
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }

            FileType.AGPS_FILE -> {
                BleLogger.debug("$TAG agps_file")
                if (BleConnector.isAvailable) {
                    BleConnector.sendStream(
                        BleKey.AGPS_FILE,
                        PathHelper.getAgpsFile(DownloadDirType.DOWNLOAD)
                    )
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
        }
    }

    /**
     * Clears the failure flag, asks the device for its GPS firmware version, and closes the
     * screen.
     */
    fun upgradeDone() {
        PrefsHolder.developerSp.put("gps_firmware_upgrade_failed", false)
        BleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
        finish()
    }

    override fun isNeedLaunch(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps back presses blocked from the moment the window attaches.
        mStarted = true
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Deletes the stored package data, so the next launch falls back to a fresh
        // ExtraPackageData.
        PrefsHolder.objectEditorSp.remove(ExtraPackageData::class.java.name)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // Back is ignored while a download or transfer is marked as running.
        if (mStarted) {
            return
        }
        super.onHandleBackPressed()
    }

    enum class FileType {
        GPS_FIRMWARE, AGPS_FILE,
    }
}
