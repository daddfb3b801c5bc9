/*
 * Runs a device upgrade of up to three parts as a numbered series of steps: firmware, language
 * pack and UI pack. initView builds mSteps from whichever newer versions are stored. onBottomClick
 * downloads every listed file, then initializes the GATT DFU adapter once all the downloads are
 * counted. Firmware goes through that adapter, driven by DfuCallback, and the two packs are
 * streamed over BleConnector, driven by BleCallback. Both callbacks share mStepsIndex, mStarted
 * and the progress button, and each finished step raises the index and calls upgrade() two seconds
 * later, until upgradeDone closes the screen.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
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
import com.valrevia.smable3.entity.BleBandKey
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File

class FirmwareUpgradeRSmaActivity : BaseFirmwareUpgradeActivity() {

    /** OTA设备信息 */
    var mOtaDeviceInfo: OtaDeviceInfo? = null

    /**
     * One adapter instance is used by the firmware step, by the abort and close before the pack
     * steps, and by onDestroy.
     */
    private val dfuHelper by lazy {
        GattDfuAdapter.getInstance(mContext)
    }

    /**
     * Step order, filled only in initView: firmware, then language pack, then UI pack, each added
     * only when a newer version of it is stored. Its size is also the number of downloads that
     * checkDownload waits for.
     */
    private val mSteps = mutableListOf<FileType>()

    /**
     * Index of the step that upgrade() runs. Only a finished step raises it, so a later press
     * while it is above 0 skips the downloads and retries the current step.
     */
    private var mStepsIndex = 0

    /**
     * Counts successful downloads for the current press. Each press and each download error reset
     * it to 0.
     */
    private var mDownloaded = 0

    private val mDfuCallback: DfuCallback = DfuCallback(this)

    //在com.realsil.sdk.dfu.model 包下，是关于OTA的DfuConfig实例
    private val mDfuConfig: DfuConfig = DfuConfig().apply {
        // The address is read once, when the activity is constructed.
        address = BleCache.mDfuAddress;//获取MAC地址
        isAutomaticActiveEnabled = true;//OTA时是否直接激活
        setFileLocation(0);
        isVersionCheckEnabled = false;//是否检查下载的包区固件版本号
    }

    /**
     * Registered in init and removed in onDestroy.
     */
    private var mBleHandleCallback = BleCallback(this)

    private inner class BleCallback(private val activity: FirmwareUpgradeRSmaActivity) :
        BleHandleCallback {
        override fun onDeviceConnecting(isReconnect: Boolean) {
            super.onDeviceConnecting(isReconnect)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
        }

        override fun onBandKeyUpdate(key: BleBandKey) {
            super.onBandKeyUpdate(key)
        }

        override fun onSessionStateChange(isOpen: Boolean) {
            // Acts only while an upgrade runs and the index is in range, so a session that opens
            // at any other time is ignored. It is reached after upgrade() relaunches BleConnector
            // for a pack step.
            if (isOpen && activity.mStarted && activity.mStepsIndex < activity.mSteps.size) {
                when (activity.mSteps[activity.mStepsIndex]) {
                    FileType.UI_PACK -> {
                        activity.progressButton.setText(R.string.Parsing)
                        // The UI file is sent 10 s after the session opens, while the language
                        // file below is sent at once.
                        Handler().postDelayed({
                            BleConnector.sendStream(
                                BleKey.UI_FILE,
                                File(
                                    PathHelper.getDownloadDir(DownloadDirType.FIRMWARE),
                                    activity.mLatestUi!!.fileName,
                                ),
                            )
                        }, 10000)
                    }

                    FileType.LANGUAGE_PACK -> {
                        activity.progressButton.setText(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.LANGUAGE_FILE,
                            File(
                                PathHelper.getDownloadDir(DownloadDirType.FIRMWARE),
                                activity.mLatestLanguage!!.fileName,
                            ),
                        )
                    }

                    else -> {}
                }
            }
        }

        override fun onStreamProgress(isReceive: Boolean, index: Int, req: Int, resp: Int, key: BleKey) {
            if (isReceive) {
                // Progress is resp divided by req, so 50 of 200 gives 0.25.
                activity.progressButton.setProgressDecimalPlaces(resp.toFloat() / req.toFloat())
                if (req == resp) {
                    // With steps left, progress resets and the next step runs 2 s later unless the
                    // activity is gone. The last step ends the upgrade. For example, with steps
                    // [LANGUAGE_PACK, UI_PACK], index 0 moves to 1.
                    if (activity.mStepsIndex < activity.mSteps.lastIndex) {
                        activity.progressButton.progress = 0F
                        activity.mStepsIndex++
                        activity.tvStep.postDelayed({ if (!activity.isDestroyed) upgrade() }, 2000)
                    } else {
                        upgradeDone()
                    }
                }
            } else {
                // A progress event with isReceive false ends the run and restores the default
                // button text.
                activity.mStarted = false
                activity.progressButton.showText(ResStrings.defaultButtonText())
            }
        }

        // Only the two pack file keys reset the run. Timeouts on other keys are ignored.
        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            if (key == BleKey.UI_FILE || key == BleKey.LANGUAGE_FILE) {
                activity.mStarted = false
                activity.progressButton.showText(ResStrings.defaultButtonText())
            }
        }
    }

    /**
     * The newest available versions are parsed from developer preferences as JSON, once, at
     * construction. A null value means there is no newer build of that part.
     */
    private val mLatestFirmware: FirmwareVersion? = Gson().fromJson(
        SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )

    private val mLatestExtraPacks: ExtraPackVersions? = Gson().fromJson(
        SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name),
        ExtraPackVersions::class.java
    )

    private val mLatestUi = mLatestExtraPacks?.uiPackVersion

    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion

    /**
     * The device's current versions come from BleCache, also read once at construction.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)

    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)

    private val mCurrentLanguage =
        BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView();

        // With nothing newer stored, only the current combined version is shown and the button is
        // hidden, so no upgrade can start.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            // The combined version is the firmware version, a dot, then the UI and language
            // versions with their dots removed: firmware 1.2.3, UI 1.0 and language 2.1 give
            // 1.2.3.1021.
            tvLatest.text =
                getString(R.string.v_s, "$mCurrentFirmware.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}")

            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            // A part with no newer version shows its current version in the latest line.
            val latestFirmware = mLatestFirmware?.version ?: mCurrentFirmware
            val latestUi = mLatestUi?.version ?: mCurrentUi
            val latestLanguage = mLatestLanguage?.version ?: mCurrentLanguage

            tvLatest.text =
                getString(R.string.v_s, "$latestFirmware.${latestUi.replace(".", "")}${latestLanguage.replace(".", "")}")
            tvCurrent.text =
                getString(R.string.v_s, "${mCurrentFirmware}.${mCurrentUi.replace(".", "")}${mCurrentLanguage.replace(".", "")}")

            // For an upgrade of packs only, both values hold the current firmware version.
            mCurrentVersion = mCurrentFirmware
            mTargetVersion = latestFirmware
            // The order of these checks fixes the step order that upgrade() follows.
            if (mLatestFirmware != null) {
                mSteps.add(FileType.FIRMWARE)
            }
            if (mLatestLanguage != null) {
                mSteps.add(FileType.LANGUAGE_PACK)
            }
            if (mLatestUi != null) {
                mSteps.add(FileType.UI_PACK)
            }
            tvStep.visibility = View.VISIBLE
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBottomClick(view: View) {
        // Closes the BleConnector connection first. The pack steps reopen it later with
        // BleConnector.launch().
        BleConnector.closeConnection(true)
        mDownloaded = 0

        mStarted = true
        progressButton.setText(R.string.downloading)

        // The downloads happen only before the first step has finished. After that, a press
        // retries the current step directly.
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                // Each success counts toward mSteps.size and reports the file. checkDownload
                // starts the DFU adapter only on the last one, whatever order the downloads finish
                // in.
                NetWorkUtils.download(
                    it.fileUrl,
                    PathHelper.getDownloadPath(DownloadDirType.FIRMWARE),
                    it.fileName,
                    object : HttpProgressCallback<String>() {

                        override fun handleResponse(response: String?) {

                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(it.fileUrl, it.fileName)
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        // A failure zeroes the count and stops the run. The button reset is posted
                        // to the UI thread.
                        override fun handleError(errorResponse: String) {
                            mDownloaded = 0
                            mStarted = false
                            LogUtils.e("download error: $errorResponse")
                            ToastUtils.showLong(R.string.firmware_upgrading_failed_and_retry)
                            runOnUiThread { progressButton.showText(ResStrings.defaultButtonText()) }
                        }
                    },
                )
            }
            // Same pattern for the UI pack file, saved to the same firmware download folder.
            mLatestUi?.let {
                NetWorkUtils.download(
                    it.fileUrl,
                    PathHelper.getDownloadPath(DownloadDirType.FIRMWARE),
                    it.fileName,
                    object : HttpProgressCallback<String>() {

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(it.fileUrl, it.fileName)
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleError(errorResponse: String) {
                            mDownloaded = 0
                            mStarted = false
                            LogUtils.e("download error: $errorResponse")
                            ToastUtils.showLong(R.string.firmware_upgrading_failed_and_retry)
                            runOnUiThread { progressButton.showText(ResStrings.defaultButtonText()) }
                        }
                    },
                )
            }
            // Same pattern for the language pack file.
            mLatestLanguage?.let {
                NetWorkUtils.download(
                    it.fileUrl,
                    PathHelper.getDownloadPath(DownloadDirType.FIRMWARE),
                    it.fileName,
                    object : HttpProgressCallback<String>() {

                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(it.fileUrl, it.fileName)
                        }

                        override fun handleProgress(progress: Int) {
                        }

                        override fun handleError(errorResponse: String) {
                            mDownloaded = 0
                            mStarted = false
                            LogUtils.e("download error: $errorResponse")
                            ToastUtils.showLong(R.string.firmware_upgrading_failed_and_retry)
                            runOnUiThread { progressButton.showText(ResStrings.defaultButtonText()) }
                        }
                    },
                )
            }
        } else {
            upgrade()
        }
    }

    /**
     * Starts the upgrade chain. initialize hands mDfuCallback to the adapter, and that callback's
     * state 258 calls upgrade() for step 0. For example, with firmware and UI listed, two
     * successes make 2 equal 2.
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setText(R.string.preparing)
            dfuHelper.initialize(mDfuCallback)
        }
    }


    /**
     * Connects through the DFU adapter with up to 3 reconnects. State 527 in DfuCallback then
     * continues with startOtaProcess.
     */
    private fun otaConnect(address: String) =
        ConnectParams.Builder().address(address).reconnectTimes(3)
            .build().let(dfuHelper::connectDevice)

    /**
     * Needs a firmware step and the mOtaDeviceInfo taken at state 527. It points the config at the
     * downloaded firmware file and starts OTA with work mode 0.
     */
    private fun startOtaProcess() {
        mDfuConfig.otaWorkMode = 0
        mDfuConfig.filePath = File(
            PathHelper.getDownloadDir(DownloadDirType.FIRMWARE),
            mLatestFirmware!!.fileName,
        ).absolutePath
        dfuHelper?.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true)
    }

    /**
     * Runs the step at mStepsIndex and shows its number counted from 1: index 1 of 3 steps shows 2
     * and 3.
     */
    private fun upgrade() {
        tvStep.visibility = View.VISIBLE
        progressButton.setText(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size);

        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                otaConnect(BleCache.mDfuAddress)
            }

            // Releases the DFU adapter, then relaunches BleConnector after 4 s. The UI file itself
            // is sent from onSessionStateChange once the session opens.
            FileType.UI_PACK -> {
                dfuHelper?.abort()
                dfuHelper?.close()

                Handler().postDelayed({
                    BleConnector.launch()
                }, 4000)
            }

            FileType.LANGUAGE_PACK -> {
                // If BleConnector is already usable, the file streams at once. Otherwise the same
                // release-and-relaunch path runs, and the send happens in onSessionStateChange.
                if (BleConnector.isAvailable) {
                    BleConnector.sendStream(
                        BleKey.LANGUAGE_FILE,
                        File(
                            PathHelper.getDownloadDir(DownloadDirType.FIRMWARE),
                            mLatestLanguage!!.fileName,
                        ),
                    )
                } else {
                    dfuHelper?.abort()
                    dfuHelper?.close()

                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Only once the upgrade reached the last step. With one step the index is the last from the
        // start, so its file has to have been downloaded (and the step begun) too; a later index comes
        // only after a step was done (a press there zeroes mDownloaded and downloads nothing).
        if (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex && (mStepsIndex > 0 || mDownloaded == mSteps.size)) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // The adapter is released on every exit, whatever step was reached.
        dfuHelper?.abort()
        dfuHelper?.close()
        super.onDestroy()
    }

    /**
     * Called after the last step by either callback. It records the new firmware version only when
     * firmware was a step, reports an OTA record of "0", and closes the screen.
     */
    fun upgradeDone() {
        mLatestFirmware?.let { updateDeviceInfo(it.version) }
        uploadOtaRecord("0")
        finish()
    }

    /**
     * Only the order of mSteps decides the run order, not the order of these constants.
     */
    enum class FileType {
        FIRMWARE, UI_PACK, LANGUAGE_PACK
    }

    /**
     * Receives the DFU adapter's events and moves the activity through the firmware step.
     */
    private class DfuCallback(private val activity: FirmwareUpgradeRSmaActivity) : DfuAdapter.DfuHelperCallback() {

        /**
         * Stops the run and reports the failure with a record of "-1" that carries both codes.
         */
        override fun onError(type: Int, code: Int) {
            LogUtils.e("FirmwareUpgradeRActivity onError: type=$type, code=$code")
            activity.mStarted = false
            ToastUtils.showLong(R.string.firmware_upgrading_failed_and_retry)
            activity.runOnUiThread { activity.progressButton.showText(ResStrings.defaultButtonText()) }
            activity.uploadOtaRecord("-1", "Error: type=$type, code=$code")
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo) {
            activity.runOnUiThread {
                // The reported progress is divided by 100, so 40 gives 0.4.
                activity.progressButton.progress = progressInfo.progress / 100F
            }
        }

        override fun onStateChanged(state: Int) {
            LogUtils.d("onStateChanged -> state = $state")
            activity.runOnUiThread {
                // Only these three state codes are acted on. Any other state is only logged.
                when (state) {
                    258 -> {
                        activity.upgrade()
                    }

                    527 -> {
                        activity.progressButton.setText(R.string.preparing)
                        // The device info has to be stored before startOtaProcess, which passes it
                        // to startOtaProcedure.
                        activity.mOtaDeviceInfo = activity.dfuHelper.otaDeviceInfo
                        LogUtils.d("onStateChanged -> mOtaDeviceInfo = ${activity.mOtaDeviceInfo}")
                        activity.startOtaProcess()
                    }

                    // Ends the run and restores the button, but keeps mStepsIndex, so a later
                    // press resumes at the same step.
                    4097 -> {
                        activity.mStarted = false
                        activity.progressButton.showText(ResStrings.defaultButtonText())
                    }
                }
            }
        }

        /**
         * Process states arrive here and are handled on the UI thread, because advanceStep changes
         * views.
         */
        override fun onProcessStateChanged(processState: Int, throughput: Throughput?) {
            activity.runOnUiThread {
                advanceStep(processState, activity)
            }
        }

        companion object {
            private fun advanceStep(processState: Int, activity: FirmwareUpgradeRSmaActivity) {
                // Only process state 258 counts as a finished firmware step. With steps left, the
                // index moves on and the next step starts 2 s later. On the last step the upgrade
                // ends.
                if (processState == 258) {
                    if (activity.mStepsIndex < activity.mSteps.lastIndex) {
                        activity.progressButton.setProgress(0F)
                        activity.mStepsIndex++
                        activity.tvStep.postDelayed({ resumeUpgrade(activity) }, 2000)
                    } else {
                        activity.upgradeDone()
                    }
                }
            }

            private fun resumeUpgrade(activity: FirmwareUpgradeRSmaActivity) {
                activity.upgrade()
            }
        }
    }
}
