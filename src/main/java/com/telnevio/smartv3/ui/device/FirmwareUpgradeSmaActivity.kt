/*
 * Runs a watch upgrade in several steps: it downloads every newer firmware or resource package
 * that is offered, then pushes each one to the device over the BLE connector in a fixed order.
 * initView builds the step list from stored version info. onBottomClick starts the downloads, and
 * checkDownload begins the first transfer once all of them have arrived. The shared
 * BleHandleCallback moves mStepsIndex forward as each stream completes and resends the current
 * file after a reconnect. updateUpgradeStatus handles failures by retrying, showing a popup or
 * closing the screen.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.EventCenter
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File

class FirmwareUpgradeSmaActivity : BaseFirmwareUpgradeActivity() {

    private val TAG = "UpgradeSma"

    /**
     * Set only when the last step finishes and dual-backup OTA files are supported; it drives
     * isNeedLaunch and hides the failure text that a late stream error would otherwise show.
     */
    var isUpgradeDoneOTAFile = false

    var isReconnect = false
    var mReconnectCount = 0

    /**
     * Last status passed to updateUpgradeStatus; the code here only writes it and never reads it
     * back.
     */
    private var mOTAStatus = OTAStatus.NONE
    /**
     * True when the status is neither one of the error states from isOTAError nor UPGRADE_STOP.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        return !isOTAError(status) && status != OTAStatus.UPGRADE_STOP
    }
    /**
     * Only scanning timeout, failed and prepare-failed count as errors; every other status makes
     * updateUpgradeStatus mark the upgrade as started.
     */
    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            OTAStatus.UPGRADE_SCANNING_TIMEOUT,
            OTAStatus.UPGRADE_FAILED,
            OTAStatus.UPGRADE_PREPARE_FAILED -> true
            else -> false
        }
    }

    private var isUseDfuAddress = false

    /**
     * Created on first use and then reused, so repeated failures never stack several dialogs.
     */
    private var mOtaFailedPopup: MessageDialog? = null

    /**
     * Registered in init and removed in onDestroy; it receives transfer progress, connection
     * changes and send timeouts from BleConnector for as long as the screen exists.
     */
    private var mBleHandleCallback = object : BleHandleCallback {

        override fun onStreamProgress(isSuccess: Boolean, progress: Int, total: Int, current: Int, bleKey: BleKey) {
            // A failed stream only clears mStarted and shows the failure text; mStepsIndex stays
            // the same, so a later onBottomClick retries this step rather than downloading again.
            if (!isSuccess) {
                mStarted = false
                if (!isUpgradeDoneOTAFile) {
                    progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                }
            } else {
                // Fraction of the file sent so far, e.g. current 512 of total 2048 gives 0.25.
                progressButton.setProgressDecimalPlaces((current.toFloat()) / total)
                // A finished stream ends the current step; when it was the last one, for example
                // index 2 reaching 3 with three steps, the upgrade is complete.
                if (total == current) {
                    mStepsIndex++
                    if (mStepsIndex >= mSteps.size) {
                        upgradeDone()
                    } else {
                        // Resets the bar and waits 2 seconds before the next step starts.
                        progressButton.progress = 0f
                        tvStep.postDelayed({
                            if (!isDestroyed) upgrade()
                        }, 2000)
                    }
                }
            }
        }

        // Pairs with upgrade(): when the device was not available, upgrade() relaunched the
        // connector, and once the session comes back up the file for the current step is sent
        // here.
        override fun onSessionStateChange(connected: Boolean) {
            if (connected && mStarted && mStepsIndex < mSteps.size) {
                when (mSteps[mStepsIndex]) {
                    FileType.UI_PACK -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                        // The UI pack is sent only 12 seconds after the reconnect, while the other
                        // packs are sent at once.
                        Handler().postDelayed({
                            BleConnector.sendStream(BleKey.UI_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestUi!!.fileName))
                        }, 12000)
                    }
                    FileType.LANGUAGE_PACK -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                        BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestLanguage!!.fileName))
                    }
                    FileType.FONT_PACK -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                        BleConnector.sendStream(BleKey.FONT_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestFont!!.fileName))
                    }
                    FileType.OTA_PACK -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                        BleConnector.sendStream(BleKey.OTA_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestFirmware!!.fileName))
                    }
                    FileType.GPS_FIRMWARE -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                        BleConnector.sendStream(BleKey.GPS_FIRMWARE_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestGpsFirmware!!.fileName))
                    }
                    // No file is sent for the network firmware step on reconnect; only the label
                    // changes.
                    FileType.NETWORK_FIRMWARE -> {
                        progressButton.setProgressTextRes(R.string.Parsing)
                    }
                    else -> {}
                }
            }
        }

        // Timeouts for keys outside this list are ignored, so only the listed upgrade commands
        // mark the run as stopped and failed.
        override fun onCommandSendTimeout(
                bleKey: BleKey,
                bleKeyFlag: BleKeyFlag
        ) {
            if (bleKey != BleKey.UI_FILE
                    && bleKey != BleKey.LANGUAGE_FILE
                    && bleKey != BleKey.OTA_FILE
                    && bleKey != BleKey.GPS_FIRMWARE_FILE
            ) {
                return
            }
            mStarted = false
            progressButton.setProgressText(ResStrings.getUpgradeFailedText())
        }
    }

    /**
     * Records the status and, for error states, decides between closing the screen, retrying and
     * asking the user; extra is passed on to the failure event and to the OTA record.
     */
    private fun updateUpgradeStatus(status: OTAStatus, extra: String = "") {
        BleLogger.debug(TAG + " updateUpgradeStatus status -> " + status)
        mOTAStatus = status
        if (isOTAError(status)) {
            mStarted = false
            // While reconnect retries are running, the failure text is not shown, so the bar does
            // not flash between retries.
            if (!isReconnect) {
                progressButton.setProgressText(ResStrings.getUpgradeFailedText())
            }
            // An automatic update does not retry here: upgradeFailed closes the screen and reports
            // the failure.
            if (isAutoUpdate) {
                upgradeFailed(extra)
            } else {
                if (isReconnect) {
                    BleLogger.error(TAG + " updateUpgradeStatus , isReconnect count = " + mReconnectCount)
                    // The counter is raised before it is compared, so errors one to five each
                    // trigger a retry after 2 seconds, and the sixth error shows the popup
                    // instead.
                    mReconnectCount++
                    if (mReconnectCount > 5) {
                        showOtaFailedPopup()
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            onBottomClick(tvTip)
                        }, 2000)
                    }
                } else {
                    showOtaFailedPopup()
                }
            }
            // Every error is reported with code "-1"; upgradeDone reports success with "0".
            uploadOtaRecord("-1", extra)
        } else {
            // Any status that is not an error, such as UPGRADE_PREPARE from upgrade(), marks the
            // upgrade as running.
            mStarted = true
        }
    }

    /**
     * Number of downloads that have succeeded in this attempt; checkDownload compares it with
     * downloadStepCount and every download error sets it back to 0.
     */
    private var mDownloaded = 0
    /**
     * Position in mSteps of the step being sent; it only moves forward, in onStreamProgress, so
     * every other method uses it to find the current step.
     */
    private var mStepsIndex = 0
    /**
     * Latest firmware and extra-pack versions are read as JSON from developer preferences; a null
     * value means nothing newer is offered, and every step that depends on it is left out.
     */
    private val mLatestFirmware = Gson().fromJson<FirmwareVersion>(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mLatestExtraPacks = Gson().fromJson<ExtraPackVersions>(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    private val mLatestFont = mLatestExtraPacks?.fontPackVersion
    private var mLatestGpsFirmware = mLatestExtraPacks?.gpsFirmwareVersion
    private var mLatestNetworkFirmware = mLatestExtraPacks?.networkFirmwareVersion
    /**
     * Read once when the screen is created; none of the code shown reads it later.
     */
    private var mDeviceLanguagesUpdatable =
        SpStore.deviceSp.getBoolean("DEVICE_LANGUAGE_PACKS_UPDATABLE", false)
    /**
     * Versions now installed on the device, taken from the BLE cache; initView compares them with
     * the latest ones.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    /**
     * getObjectNotNull always returns an object, so mVersion can be used with no null check.
     */
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    private val mCurrentGps = BleCache.getString(BleKey.GPS_FIRMWARE_VERSION)
    private val mCurrentNetwork = BleCache.getString(BleKey.NETWORK_FIRMWARE_VERSION)
    /**
     * Ordered upgrade plan built in initView; it is never changed after that, and its size gives
     * both the number of downloads and the number of transfers.
     */
    private val mSteps = mutableListOf<FileType>()

    /**
     * Returns true only after a dual-backup OTA upgrade has finished.
     */
    override fun isNeedLaunch(): Boolean = isUpgradeDoneOTAFile

    /**
     * One value for each kind of upgrade step; DEVICE_LANGUAGES2 is handled in upgrade() but is
     * never added to mSteps in initView, and downloadStepCount leaves it out.
     */
    enum class FileType {
        FIRMWARE,
        UI_PACK,
        LANGUAGE_PACK,
        FONT_PACK,
        OTA_PACK,
        GPS_FIRMWARE,
        NETWORK_FIRMWARE,
        DEVICE_LANGUAGES2
    }

    /**
     * Clears the stored failure flag at the start, so the back-press and onDestroy checks only
     * react to failures from this session.
     */
    override fun init(savedInstanceState: Bundle?) {
        SpStore.developerSp.put("firmware_upgrade_failed", false)
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        BleLogger.debug(TAG + " Server -> " + getServerAddress())
        BleLogger.debug(TAG + " Firmware -> " + mLatestFirmware)
        BleLogger.debug(TAG + " ExtraPacks -> " + mLatestExtraPacks)
        // With nothing newer offered, only the current combined version is shown, and the controls
        // for current version and progress are hidden, so no upgrade can start.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null && mLatestFont == null && mLatestGpsFirmware == null && mLatestNetworkFirmware == null) {
            val versionFirmware = mCurrentFirmware
            val versionUi = mCurrentUi.replace(".", "")
            val versionLanguageLastNumber = mCurrentLanguage.replace(".", "")
            val versionGps = mCurrentGps.replace(".", "")
            // Combined label: the firmware version, a dot, then each pack version with its dots
            // removed, e.g. "1.2.3", "2.1", "1.0", "3.4" become "1.2.3.211034".
            tvLatest.text = getString(R.string.v_s, "$versionFirmware.$versionUi$versionLanguageLastNumber$versionGps")
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        }
        // For each part, the latest version is used when one is offered and the installed one
        // otherwise, so the label shows the state after the upgrade; network "5.6" would add "56"
        // at the end.
        val versionFirmware = mLatestFirmware?.version ?: mCurrentFirmware
        val versionUi = (mLatestUi?.version ?: mCurrentUi).replace(".", "")
        val versionLanguageLastNumber = (mLatestLanguage?.version ?: mCurrentLanguage).replace(".", "")
        val versionGps = (mLatestGpsFirmware?.version ?: mCurrentGps).replace(".", "")
        val versionNetwork = (mLatestNetworkFirmware?.version ?: mCurrentNetwork).replace(".", "")
        tvLatest.text = getString(R.string.v_s, "$versionFirmware.$versionUi$versionLanguageLastNumber$versionGps$versionNetwork")
        BleLogger.debug(TAG + " latest -> " + tvLatest.getText())

        val current = mCurrentUi.replace(".", "")
        val currentLanguage = mCurrentLanguage.replace(".", "")
        val currentGps = mCurrentGps.replace(".", "")
        val currentNetwork = mCurrentNetwork.replace(".", "")
        tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.$current$currentLanguage$currentGps$currentNetwork")
        BleLogger.debug(TAG + " current -> " + tvCurrent.getText())

        // The base class receives only the firmware versions; the pack versions are left out.
        mCurrentVersion = mCurrentFirmware
        mTargetVersion = versionFirmware

        // Step order is fixed: firmware first, then language, UI, font, GPS and network. For
        // firmware, devices that support OTA files get a streamed OTA_PACK and the rest get the
        // FIRMWARE step.
        mLatestFirmware?.apply {
            if (DeviceCapabilities.supportsOtaFile()) {
                mSteps.add(FileType.OTA_PACK)
            } else {
                mSteps.add(FileType.FIRMWARE)
            }
        }
        // The language pack becomes a step only on devices without the second language reading.
        if (!DeviceCapabilities.supportsReadLanguages2) {
            mLatestLanguage?.apply {
                mSteps.add(FileType.LANGUAGE_PACK)
            }
        }
        mLatestUi?.apply {
            mSteps.add(FileType.UI_PACK)
        }
        mLatestFont?.apply {
            mSteps.add(FileType.FONT_PACK)
        }
        mLatestGpsFirmware?.apply {
            mSteps.add(FileType.GPS_FIRMWARE)
        }
        mLatestNetworkFirmware?.apply {
            mSteps.add(FileType.NETWORK_FIRMWARE)
        }
        BleLogger.debug(TAG + " mSteps -> " + mSteps)

        tvStep.visibility = View.VISIBLE
        tvTip.setText(R.string.jl_firmware_upgrade_tip)
        // An automatic update starts by itself half a second after the view is set up.
        if (isAutoUpdate) {
            Handler().postDelayed({ onBottomClick(tvTip) }, 500)
        }
        // The update description is replaced only when the firmware entry has a non-blank one.
        mLatestFirmware?.updateDesc?.takeIf { it.isNotBlank() }?.let {
            tvUpdateDesc.text = it
        }
    }

    /**
     * Used by the start button, the retry popup, automatic updates and reconnect retries. At index
     * 0 it downloads and then starts through checkDownload; at any later index the files are
     * already present and the current step is sent again at once.
     */
    fun onBottomClick(view: View) {
        // Bluetooth must be on before anything starts; if it is off, no state is changed.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            ToastUtils.showLong("Bluetooth is off!")
            return
        }
        // The counter resets on every call, so a retry has to see each download succeed again.
        mDownloaded = 0
        mStarted = true
        progressButton.setProgressTextRes(R.string.downloading)
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                val file = File(PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName)
                // Firmware that already exists on disk is counted as downloaded without fetching
                // it again; every other pack is always downloaded again.
                if (FileUtils.isFileExists(file)) {
                    mDownloaded++
                    checkDownload()
                } else {
                    BleLogger.debug(TAG + " download firmware")
                    // Each download callback raises mDownloaded and calls checkDownload, so the
                    // transfer starts only after the last of the parallel downloads has finished,
                    // in whatever order they finish.
                    NetWorkUtils.download(it.fileUrl, file.parent, file.name, object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestFirmware!!.fileUrl, mLatestFirmware!!.fileName)
                        }

                        // Any failed download resets the count and the started flag, so a later
                        // success from another package can no longer reach the total and the user
                        // must start again.
                        override fun handleError(error: String) {
                            BleLogger.debug(TAG + " download firmware error -> " + error)
                            progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                            mDownloaded = 0
                            mStarted = false
                        }

                        override fun handleProgress(progress: Int) {
                        }
                    })
                }
            }
            mLatestUi?.let {
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                        uploadDownloadInfo(mLatestUi!!.fileUrl, mLatestUi!!.fileName)
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug(TAG + " download ui error -> " + error)
                        progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {
                    }
                })
            }
            mLatestLanguage?.takeIf { !DeviceCapabilities.supportsReadLanguages2 }?.let {
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                        uploadDownloadInfo(mLatestLanguage!!.fileUrl, mLatestLanguage!!.fileName)
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug(TAG + " download language error -> " + error)
                        progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {
                    }
                })
            }
            // Font, GPS and network downloads are counted like the others but are not reported
            // through uploadDownloadInfo.
            mLatestFont?.let {
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug(TAG + " download font error -> " + error)
                        progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {
                    }
                })
            }
            mLatestGpsFirmware?.let {
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug(TAG + " download gpsfw error -> " + error)
                        progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                        mDownloaded = 0
                        mStarted = false
                    }

                    override fun handleProgress(progress: Int) {
                    }
                })
            }
           mLatestNetworkFirmware?.let {
               NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                   override fun handleResponse(response: String?) {
                       mDownloaded++
                       checkDownload()
                   }

                   override fun handleError(error: String) {
                       BleLogger.debug(TAG + " download networkfw error -> " + error)
                       progressButton.setProgressText(ResStrings.getUpgradeFailedText())
                       mDownloaded = 0
                       mStarted = false
                   }

                   override fun handleProgress(progress: Int) {
                   }
               })
            }
            // When no step needs a download, checkDownload is called directly; 0 downloaded equals
            // 0 needed, so the upgrade starts at once.
            if (downloadStepCount() == 0) {
                checkDownload()
            }
            // Returns here because upgrade() must wait for checkDownload.
            return
        }
        // A retry at a later step sends that step again, using files downloaded earlier.
        upgrade()
    }

    /**
     * Called after every successful download; it starts upgrade() only once the count reaches the
     * number of steps, e.g. 2 of 2 with steps [OTA_PACK, UI_PACK].
     */
    private fun checkDownload() {
        val count = downloadStepCount()
        if (mDownloaded == count) {
            progressButton.setProgressTextRes(R.string.preparing)
            LogUtils.d("checkDownload done start upgrade")
            upgrade()
        }
    }

    /**
     * Every step except DEVICE_LANGUAGES2 needs one download.
     */
    private fun downloadStepCount(): Int {
        return mSteps.count {
            it != FileType.DEVICE_LANGUAGES2
        }
    }

    /**
     * Closes the screen first and then posts the done event with the failure text instead of
     * "done".
     */
    private fun upgradeFailed(output: String) {
        finish()
        EventCenter.postEvent("FRIMWARE_UPGRADE_DONE", output)
    }

    /**
     * Runs once the last stream has finished. It stores the new firmware version, reports success
     * with "0", closes the screen and notifies listeners.
     */
    fun upgradeDone() {
        if (DeviceCapabilities.supportsOtaFile()) {
            // This flag turns isNeedLaunch on, which tells the base class that the session must be
            // launched again after a dual-backup upgrade.
            isUpgradeDoneOTAFile = true
            ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
        } else {
            ToastUtils.showLong(R.string.upgrade_successful)
        }
        mLatestFirmware?.apply {
            updateDeviceInfo(version)
        }
        uploadOtaRecord("0")
        finish()
        mLatestFirmware?.apply {
            // A firmware entry with flag 2 also asks listeners to unbind the device and show the
            // unbind popup.
            if (flag == 2) {
                EventCenter.postEvent("unbind", true)
                EventCenter.postEmptyEvent("show_device_unbind_popup")
            }
        }
        EventCenter.postEvent("FRIMWARE_UPGRADE_DONE", "done")
    }

    /**
     * Starts the step at mStepsIndex; mSteps must not be empty and the index must be in range.
     * Stream steps finish through onStreamProgress, which calls this method again for the next
     * step.
     */
    private fun upgrade() {
        BleLogger.debug(TAG + " upgrade " + mSteps[mStepsIndex])
        tvStep.visibility = View.VISIBLE
        progressButton.setProgressTextRes(R.string.starting)
        // Step label counts from one, e.g. index 1 of 3 steps shows 2 and 3.
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)

        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                BleLogger.debug(TAG + " firmware")
                if (isUseDfuAddress) {
                    BleLogger.debug(TAG + " upgrade -> use dfuAddress")
                } else {
                    BleLogger.debug(TAG + " upgrade -> use bleAddress")
                }
                // The firmware step only moves the status to UPGRADE_PREPARE, which marks the
                // upgrade as started; it sends nothing over the stream here.
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }
            FileType.UI_PACK -> {
                BleLogger.debug(TAG + " ui_file")
                // With no usable connection, the connector is relaunched after 4 seconds and
                // onSessionStateChange sends the file once the session is up again.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.UI_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestUi!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.LANGUAGE_PACK -> {
                BleLogger.debug(TAG + " language_file")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestLanguage!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.FONT_PACK -> {
                BleLogger.debug(TAG + " font_pack")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.FONT_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestFont!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.OTA_PACK -> {
                BleLogger.debug(TAG + " ota_pack")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.OTA_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestFirmware!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            FileType.GPS_FIRMWARE -> {
                BleLogger.debug(TAG + " gps_firmware")
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(BleKey.GPS_FIRMWARE_FILE, File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), mLatestGpsFirmware!!.fileName))
                } else {
                    Handler().postDelayed({
                        BleConnector.launch()
                    }, 4000)
                }
            }
            // Like FIRMWARE, the network firmware step only sets the prepare status and starts no
            // transfer here.
            FileType.NETWORK_FIRMWARE -> {
                BleLogger.debug(TAG + " network_firmware")
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }
            // This step shows a popup that cannot be dismissed, and confirming it leaves this
            // screen for the language packs screen.
            FileType.DEVICE_LANGUAGES2 -> {
                BleLogger.debug(TAG + " device_languages2")
                showLanguagePacksTipPopup()
            }
        }
    }

    /**
     * The target screen is looked up by class name at run time; if that fails, the error is only
     * logged and the screen still closes.
     */
    private fun goToLanguagePacks() {
        BleLogger.debug(TAG + " device_languages2 -> LanguagePacksActivity")
        try {
            startActivity(Intent(this, Class.forName("com.telnevio.smartv3.ui_new.LanguagePacksActivity")))
        } catch (e: Exception) {
            BleLogger.error(TAG + " open LanguagePacksActivity failed -> " + e)
        }
        finish()
    }

    /**
     * Not cancelable, with confirm as the only action, so the user has to go on to the language
     * packs screen.
     */
    private fun showLanguagePacksTipPopup() {
        MessageDialog(this).apply {
            setCancelable(false)
            setContentRes(R.string.firmware_upgrade__language_packs_after_reconnect)
            setDefaultButtons(null)
            setAction2(R.string.confirm) {
                goToLanguagePacks()
                true
            }
        }.showAtContent()
    }

    /**
     * Confirming the popup calls onBottomClick, which retries from the current step.
     */
    private fun showOtaFailedPopup() {
        if (mOtaFailedPopup == null) {
            mOtaFailedPopup = MessageDialog(this).apply {
                setCancelable(false)
                setContentRes(R.string.firmware_upgrading_failed_and_retry)
                setDefaultButtons(null)
                setAction2(R.string.confirm) {
                    onBottomClick(tvTip)
                    true
                }
            }
        }
        // Prevents a second show call while the dialog is already visible, e.g. after repeated
        // error statuses.
        if (mOtaFailedPopup?.isShowing == true) {
            return
        }
        mOtaFailedPopup?.showAtContent()
    }

    /**
     * Back is blocked while the failure popup is shown.
     */
    override fun onHandleBackPressed() {
        if (mOtaFailedPopup?.isShowing == true) {
            return
        }
        // After a stored failure, while nothing is running, back shows the retry popup instead of
        // leaving.
        if (!mStarted && SpStore.developerSp.getBoolean("firmware_upgrade_failed")) {
            showOtaFailedPopup()
            return
        }
        super.onHandleBackPressed()
    }


    override fun onDestroy() {
        // Removing the callback first means that late BLE events no longer reach the views of a
        // closed screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Only true when a non-empty plan ran to its end, i.e. upgradeDone was reached through
        // onStreamProgress.
        if (mSteps.isNotEmpty() && mStepsIndex >= mSteps.size) {
            // All steps finished: clear the cached UI file entry and close the connection
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        // A failure flag still set when the screen closes is reported to listeners as an empty
        // event.
        if (SpStore.developerSp.getBoolean("firmware_upgrade_failed", false)) {
            EventCenter.postEmptyEvent("firmware_upgrade_failed")
        }
        super.onDestroy()
    }
}
