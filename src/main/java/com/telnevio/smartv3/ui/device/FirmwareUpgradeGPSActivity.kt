/*
 * Upgrades the GPS part of a connected device: it downloads the GPS firmware and an AGPS file,
 * then streams each one over BLE as numbered steps. The init block reads the cached latest
 * extra-pack versions and the current GPS version. initView then fills mSteps with GPS_FIRMWARE
 * followed by AGPS_FILE, or hides the controls when no GPS firmware is known. onBottomClick
 * downloads both files, and checkDownload calls upgrade once every download has succeeded.
 * GpsBleHandleCallback tracks stream progress, moves mStepsIndex forward after each finished
 * transfer, resends the current step when a session restarts and calls upgradeDone after the last
 * step.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.currentServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File

class FirmwareUpgradeGPSActivity : BaseFirmwareUpgradeActivity() {

    private val TAG: String = "UpgradeGps"

    /**
     * The order of these values inside mSteps, not their order here, sets the order in which files
     * are sent.
     */
    enum class FileType {
        GPS_FIRMWARE,
        AGPS_FILE
    }

    /**
     * Null when nothing is stored under the key or the JSON is empty, which leaves
     * mLatestGpsFirmware null and hides the upgrade controls in initView.
     */
    private val mLatestExtraPacks: ExtraPackVersions?
    private var mLatestGpsFirmware: FirmwareVersion? = null
    /**
     * Shown as the current version, and also used as the latest version when the server gives
     * none.
     */
    private val mCurrentGps: String

    /**
     * Filled once by initView; mStepsIndex points at the step being sent and only ever grows, in
     * onStreamProgress.
     */
    private val mSteps: MutableList<FileType> = ArrayList()
    private var mStepsIndex: Int = 0
    /**
     * Successful downloads in the current attempt; set back to 0 when an attempt starts and on any
     * download error.
     */
    private var mDownloaded = 0


    private var mBleHandleCallback: GpsBleHandleCallback = GpsBleHandleCallback()

    init {
        // The class's fully qualified name is used as the preference key.
        val json = SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name)
        mLatestExtraPacks = Gson().fromJson(json, ExtraPackVersions::class.java)
        mLatestGpsFirmware = mLatestExtraPacks?.gpsFirmwareVersion
        mCurrentGps = BleCache.getString(BleKey.GPS_FIRMWARE_VERSION)
    }

    // Starts the upgrade once the file of every step has been downloaded
    private fun checkDownload() {
        // With two steps, the first successful download leaves mDownloaded at 1 and returns here;
        // only the second starts the upgrade.
        if (mDownloaded != mSteps.size) {
            return
        }
        progressButton.showTextRes(R.string.preparing)
        LogUtils.d("checkDownload done start upgrade")
        upgrade()
    }

    /**
     * Renders the first resource in grey, then a blank line, then the second resource; newlines
     * become <br> because HTML ignores raw line breaks.
     */
    private fun getTip(res: Int, agpsRes: Int): Spanned {
        return Html.fromHtml(
            "<font color = \"grey\">${getString(res).replace("\n", "<br>")}</font><br><br>${
                getString(
                    agpsRes
                ).replace("\n", "<br>")
            }"
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        // Removed again in onDestroy, so BLE events reach this activity only while it is alive.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }


    override fun initView() {
        super.initView()
        tvTopTip?.setText(R.string.gps_firmware_upgrade_tip_2)
        BleLogger.debug("$TAG Server -> ${currentServer()}")
        BleLogger.debug("$TAG ExtraPacks -> ${mLatestExtraPacks}")
        // The latest label shows the server version, or the current version when the server
        // version string is null.
        mLatestGpsFirmware?.let { ver ->
            tvLatest.text =
                getString(R.string.v_s, ver.version ?: mCurrentGps)
            BleLogger.debug("$TAG latest -> ${tvLatest.text}")

            tvCurrent.text = getString(R.string.v_s, mCurrentGps)
            BleLogger.debug("$TAG current -> ${tvCurrent.text}")
        } ?: run {
            tvLatest.text = getString(R.string.v_s, mCurrentGps)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE

            return
        }

        if (null != mLatestGpsFirmware) {
            mSteps.add(FileType.GPS_FIRMWARE)
        }

        mSteps.add(FileType.AGPS_FILE)

        tvStep.visibility = View.VISIBLE
        tvTip.setText(getTip(R.string.gps_firmware_upgrade_tip, R.string.jl_firmware_upgrade_tip))
    }

    override fun isNeedLaunch(): Boolean {
        return false
    }

    /**
     * At step 0 this downloads the files; once a step has been passed it calls upgrade directly
     * and resumes the current step without downloading again.
     */
    fun onBottomClick(view: View) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            ToastUtils.showLong("Bluetooth is off!");
            return;
        }
        // The attempt is marked failed up front, and only upgradeDone clears the mark, so leaving
        // early makes onDestroy post the failure event.
        SpStore.getDeveloperSp().put("gps_firmware_upgrade_failed", true)
        mDownloaded = 0
        // While mStarted is true, onSessionStateChange resends the current file when a BLE session
        // starts.
        mStarted = true
        progressButton.showTextRes(R.string.downloading)

        if (mStepsIndex == 0) {

            // Both downloads run at the same time and may finish in either order, because each
            // success only increments the shared counter.
            mLatestGpsFirmware?.also {
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName,
                    object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                        }

                        override fun handleProgress(progress: Int) {

                        }

                        override fun handleError(error: String) {
                            BleLogger.debug("$TAG download gpsfw error -> $error")
                            // Clearing the count and mStarted lets the user retry from the button.
                            mDownloaded = 0
                            mStarted = false
                            progressButton.showText(ResStrings.getFailedText())
                        }
                    })
            }

            NetWorkUtils.download(
                BleCache.mAGpsFileUrl,
                PathHelper.getDirPath(DownloadDirType.FIRMWARE),
                "agps",
                object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleProgress(progress: Int) {

                    }

                    override fun handleError(error: String) {
                        BleLogger.debug("$TAG download networkfw error -> $error")
                        mDownloaded = 0
                        mStarted = false
                        progressButton.showText(ResStrings.getFailedText())
                    }
                })
            return
        }
        upgrade()
    }

    /**
     * Sends the file for mSteps[mStepsIndex]; for example, index 0 of two steps shows the numbers
     * 1 and 2 in the step label.
     */
    private fun upgrade() {
        BleLogger.debug("$TAG upgrade ${mSteps[mStepsIndex]}")
        tvStep.visibility = View.VISIBLE
        progressButton.showTextRes(R.string.starting)
        tvStep.text =
            getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.GPS_FIRMWARE -> {
                BleLogger.debug("$TAG gps_firmware")
                // When BLE is not available, it relaunches the connector after 4 seconds and
                // returns; the file is then sent by onSessionStateChange once the session starts.
                if (!BleConnector.isAvailable()) {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                    return
                }
                BleConnector.sendStream(
                    BleKey.GPS_FIRMWARE_FILE, File(
                        PathHelper.getDir(DownloadDirType.FIRMWARE),
                        mLatestGpsFirmware!!.fileName
                    )
                )
            }
            FileType.AGPS_FILE -> {
                BleLogger.debug("$TAG agps_file")
                if (!BleConnector.isAvailable()) {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                    return
                }

                BleConnector.sendStream(
                    BleKey.AGPS_FILE,
                    PathHelper.getAgpsFile(DownloadDirType.FIRMWARE)
                )
            }
        }
    }


    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // A flag that is still true means the last attempt never reached upgradeDone.
        if (SpStore.getDeveloperSp().getBoolean("gps_firmware_upgrade_failed", false)) {
            postEvent("gps_firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    /**
     * Clears the failure flag, requests a read of the GPS version from the device, posts the done
     * event and closes the screen.
     */
    fun upgradeDone() {
        SpStore.getDeveloperSp().put("gps_firmware_upgrade_failed", false)
        BleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
        postEvent("FRIMWARE_UPGRADE_GPS_DONE")
        finish()
    }


    private inner class GpsBleHandleCallback : BleHandleCallback {

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only timeouts on the two file keys mark the upgrade as failed; timeouts on other
            // commands are ignored.
            if (bleKey === BleKey.AGPS_FILE || bleKey === BleKey.GPS_FIRMWARE_FILE) {
                mStarted = false
                progressButton.showText(
                    ResStrings.getFailedText()
                )
            }
        }

        override fun onSessionStateChange(start: Boolean) {
            // A session that starts while an upgrade is running restarts the stream of the current
            // step from the beginning.
            if (start && mStarted) {
                val type = mSteps[mStepsIndex]
                when (type) {
                    FileType.AGPS_FILE -> {
                        BleLogger.debug("$TAG agps_file")
                        progressButton.showTextRes(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.AGPS_FILE,
                            PathHelper.getAgpsFile(DownloadDirType.FIRMWARE)
                        )
                    }

                    FileType.GPS_FIRMWARE -> {
                        BleLogger.debug("$TAG gps_fimware_file")
                        progressButton.showTextRes(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.GPS_FIRMWARE_FILE, File(
                                PathHelper.getDir(DownloadDirType.FIRMWARE),
                                mLatestGpsFirmware!!.fileName
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        override fun onStreamProgress(
            flag: Boolean,
            id: Int,
            total: Int,
            send: Int,
            bleKey: BleKey
        ) {
            if (flag) {
                // The value is the fraction sent so far; for example, 512 of 2048 gives 0.25.
                progressButton.setProgressDecimalPlaces(send.toFloat() / total)
                if (total == send) {
                    // With two steps lastIndex is 1: finishing step 0 resets the bar, moves to
                    // step 1 and starts it after 2 seconds unless the activity has been destroyed;
                    // finishing step 1 calls upgradeDone.
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        mStepsIndex++
                        tvStep.postDelayed({
                            if (!isDestroyed) upgrade()
                        }, 2000)
                        return
                    }
                    upgradeDone()
                }
            } else {
                // A false flag means the stream failed, so the attempt stops and the button shows
                // the failed text.
                mStarted = false
                progressButton.showText(
                    ResStrings.getFailedText()
                )
            }
        }
    }


}
