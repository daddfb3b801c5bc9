/*
 * Runs a multi-step device update screen. It reads the latest firmware, UI pack and language pack
 * descriptions saved as JSON in developer preferences, compares them with the versions BleCache
 * reports, and queues one step per available file in mSteps. A button press downloads every queued
 * file, and once all downloads succeed, upgrade() runs the step at mStepsIndex. Firmware steps are
 * flashed by the Jieli OTAManager over a BluetoothHelper connection, while UI and language packs
 * are streamed through BleConnector. Each step's completion callback advances mStepsIndex and
 * schedules upgrade() again after a delay, until the last step finishes the activity.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.EventRegistrar
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.watchtesttool.tool.bluetooth.BluetoothEventListener
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper
import com.jieli.watchtesttool.tool.upgrade.OTAManager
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

class FirmwareUpgradeJSma2Activity : BaseFirmwareUpgradeActivity() {
    /**
     * FIRMWARE and FIRMWARE2 are flashed by OTA, while UI_PACK and LANGUAGE_PACK are streamed
     * through BleConnector.
     */
    enum class FileType {
        FIRMWARE, FIRMWARE2, UI_PACK, LANGUAGE_PACK
    }

    /**
     * Latest firmware description parsed in the init block; when it is null, no firmware step is
     * queued.
     */
    private val mLatestFirmware: FirmwareVersion?
    private val mLatestExtraPacks: ExtraPackVersions?
    private val mLatestUi: FirmwareVersion?
    private val mLatestLanguage: FirmwareVersion?
    private val mCurrentFirmware: String

    /**
     * Current UI pack version from BleCache; its dots are stripped when the combined version text
     * is built.
     */
    private val mCurrentUi: String

    /**
     * Current language pack version, read from mVersion of the cached BleLanguagePackVersion.
     */
    private val mCurrentLanguage: String

    /**
     * Ordered plan built once in initView: FIRMWARE, then FIRMWARE2 when a second file URL exists,
     * then LANGUAGE_PACK, then UI_PACK. Its size is also the number of downloads checkDownload
     * waits for.
     */
    private val mSteps = mutableListOf<FileType>()
    /**
     * Index into mSteps of the running step; it only moves forward, by one, after a step
     * completes.
     */
    private var mStepsIndex = 0

    /**
     * Number of finished downloads in the current attempt; it is reset to zero on each press and
     * on any download error.
     */
    private var mDownloaded = 0
    /**
     * Set when OTA asks for a reconnect, so the next firmware step connects to
     * BleCache.mDfuAddress instead of mBleAddress; it is cleared when an OTA run stops.
     */
    private var isUseDfuAddress = false

    /**
     * Runs during construction, before any lifecycle method, so these values are ready when
     * initView reads them.
     */
    init {
        mLatestFirmware = Gson().fromJson(
            SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java
        )
        mLatestExtraPacks = Gson().fromJson(
            SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name),
            ExtraPackVersions::class.java
        )
        // Both extra-pack versions are null when no ExtraPackVersions object was parsed.
        mLatestUi = mLatestExtraPacks?.uiPackVersion
        mLatestLanguage = mLatestExtraPacks?.languagePackVersion

        mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
        mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
        mCurrentLanguage = BleCache.getObjectNotNull(
            BleKey.LANGUAGE_PACK_VERSION,
            BleLanguagePackVersion::class.java
        ).mVersion
    }

    /**
     * Registers the BleConnector callback for pack streaming, the event registrar, and the
     * Bluetooth listener used while firmware steps connect; onDestroy and jlDestory remove the
     * callback and listener again.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        EventRegistrar.register(this)
        mBluetoothHelper.addBluetoothEventListener(mBtEventListener)
    }

    override fun initView() {
        super.initView()
        // With no newer file known, the latest line shows the current combined version, the
        // current-version row is hidden and the button is removed, so no step can start.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            // Worked example: firmware "1.2.3", UI "1.0.5" and language "2.1" give "1.2.3.10521".
            val t1 = mCurrentUi.replace(".", "")
            val t2 = mCurrentLanguage.replace(".", "")
            tvLatest.text = getString(
                R.string.v_s,
                mCurrentFirmware + "." + t1 + t2
            )
            // The parent is cast to ViewGroup so the whole row, label included, is hidden.
            tvCurrent.parent.let {
                (it as ViewGroup).visibility = View.GONE
            }
            progressButton.visibility = View.GONE
            return
        }
        // Prefers version2 when it is non-empty, otherwise version, and falls back to the current
        // firmware string when the field is null.
        val firmware = if (TextUtils.isEmpty(mLatestFirmware?.version2)) mLatestFirmware?.version
            ?: mCurrentFirmware else
            mLatestFirmware?.version2 ?: mCurrentFirmware

        // Each part without a newer value falls back to the current one, so the latest line
        // differs only where an update exists.
        val t1 = (mLatestUi?.version ?: mCurrentUi).replace(".", "")
        val t2 = (mLatestLanguage?.version ?: mCurrentLanguage).replace(".", "")
        tvLatest.text = getString(
            R.string.v_s,
            firmware + "." + t1 + t2
        )

        val tempUi = mCurrentUi.replace(".", "")
        val tempLang = mCurrentLanguage.replace(".", "")
        tvCurrent.text = getString(
            R.string.v_s,
            mCurrentFirmware + "." + tempUi + tempLang
        )

        // The order of adds decides the order of flashing, so firmware runs before either pack.
        mLatestFirmware?.let {
            mSteps.add(FileType.FIRMWARE)
            if (!TextUtils.isEmpty(it.fileUrl2)) {
                mSteps.add(FileType.FIRMWARE2)
            }
        }
        mLatestLanguage?.let {
            mSteps.add(FileType.LANGUAGE_PACK)
        }
        mLatestUi?.let {
            mSteps.add(FileType.UI_PACK)
        }
        tvStep.visibility = View.VISIBLE
    }

    /**
     * On the first press (mStepsIndex 0) every file is downloaded in parallel; each success counts
     * into mDownloaded, and checkDownload starts upgrade() once the count equals mSteps.size. A
     * later press, after a failed step, skips the downloads and retries upgrade() for the current
     * step with the files already on disk.
     */
    fun onBottomClick(view: View) {
        // Closes the BleConnector link first; firmware steps then connect through BluetoothHelper
        // instead.
        BleConnector.closeConnection(true)
        mDownloaded = 0
        mStarted = true
        progressButton.setStatusRes(R.string.downloading)
        if (mStepsIndex == 0) {
            mLatestFirmware?.let {
                // The second firmware file is fetched only when fileUrl2 is non-empty, which
                // matches the FIRMWARE2 step queued in initView.
                if (!TextUtils.isEmpty(it.fileUrl2)) {
                    NetWorkUtils.download(
                        mLatestFirmware!!.fileUrl2,
                        PathHelper.getDirectoryPath(DownloadDirType.DOWNLOAD),
                        mLatestFirmware!!.fileName2, object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                // Counts this file, so checkDownload may start the upgrade before
                                // the download info is uploaded.
                                mDownloaded++
                                checkDownload()
                                uploadDownloadInfo(mLatestFirmware!!.fileUrl2, mLatestFirmware!!.fileName2)
                            }

                            override fun handleProgress(progress: Int) {

                            }

                            // A failure zeros the counter and clears mStarted, so the button must
                            // be pressed again.
                            override fun handleError(errMsg: String) {
                                mDownloaded = 0
                                mStarted = false
                                ToastUtils.showLong(errMsg)
                                progressButton.setStatusText(ResStrings.getUpgradeText())
                            }
                        })
                }
                // The main firmware file is always fetched when firmware info exists.
                NetWorkUtils.download(
                    mLatestFirmware!!.fileUrl,
                    PathHelper.getDirectoryPath(DownloadDirType.DOWNLOAD),
                    mLatestFirmware!!.fileName, object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestFirmware!!.fileUrl, mLatestFirmware!!.fileName)
                        }

                        override fun handleProgress(progress: Int) {

                        }

                        override fun handleError(errMsg: String) {
                            mDownloaded = 0
                            mStarted = false
                            ToastUtils.showLong(errMsg)
                            progressButton.setStatusText(ResStrings.getUpgradeText())
                        }
                    }
                )
            }
            // Pack files are saved under their fileName in the same download directory that
            // upgrade() later reads from.
            mLatestUi?.let {
                NetWorkUtils.download(
                    mLatestUi!!.fileUrl,
                    PathHelper.getDirectoryPath(DownloadDirType.DOWNLOAD),
                    mLatestUi!!.fileName, object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestUi!!.fileUrl, mLatestUi!!.fileName)
                        }

                        override fun handleProgress(progress: Int) {

                        }

                        override fun handleError(errMsg: String) {
                            mDownloaded = 0
                            mStarted = false
                            ToastUtils.showLong(errMsg)
                            progressButton.setStatusText(ResStrings.getUpgradeText())
                        }
                    }
                )
            }
            mLatestLanguage?.let {
                NetWorkUtils.download(
                    mLatestLanguage!!.fileUrl,
                    PathHelper.getDirectoryPath(DownloadDirType.DOWNLOAD),
                    mLatestLanguage!!.fileName, object : HttpProgressCallback<String>() {
                        override fun handleResponse(response: String?) {
                            mDownloaded++
                            checkDownload()
                            uploadDownloadInfo(mLatestLanguage!!.fileUrl, mLatestLanguage!!.fileName)
                        }

                        override fun handleProgress(progress: Int) {

                        }

                        override fun handleError(errMsg: String) {
                            mDownloaded = 0
                            mStarted = false
                            ToastUtils.showLong(errMsg)
                            progressButton.setStatusText(ResStrings.getUpgradeText())
                        }
                    }
                )
            }
        } else
            upgrade()
    }

    /**
     * Example: firmware plus a UI pack gives two steps, so upgrade() starts only after the second
     * successful download.
     */
    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setStatusRes(R.string.preparing)
            upgrade()
        }
    }

    /**
     * Shows "step n of total" (mStepsIndex 1 of three steps shows 2 of 3) and runs that step.
     * Firmware steps build a fresh OTAManager and connect, and the OTA callback then starts
     * flashing. Pack steps tear down the Jieli side and stream the file through BleConnector.
     */
    private fun upgrade() {
        tvStep.setVisibility(View.VISIBLE)
        progressButton.setStatusRes(R.string.starting)
        tvStep.text = getString(
            R.string.upgrade_steps_d_d,
            mStepsIndex + 1, mSteps.size
        )
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                destroyOTA()
                initOTA()

                // The DFU address is used only after an earlier OTA run asked for a reconnect.
                if (isUseDfuAddress) {
                    LogUtils.d("upgrade FIRMWARE -> use dfuAddress")
                    connectDevice(BleCache.mDfuAddress)
                } else {
                    LogUtils.d("upgrade FIRMWARE -> use bleAddress")
                    connectDevice(BleCache.mBleAddress)
                }
                // UPGRADE_PREPARE lets a later disconnect be reported as UPGRADE_PREPARE_FAILED by
                // either connection listener.
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }

            // Same connect sequence as FIRMWARE; mOTAEventCallback checks the step type to choose
            // fileName2.
            FileType.FIRMWARE2 -> {
                destroyOTA()
                initOTA()

                if (isUseDfuAddress) {
                    LogUtils.d("upgrade FIRMWARE2 -> use dfuAddress")
                    connectDevice(BleCache.mDfuAddress)
                } else {
                    LogUtils.d("upgrade FIRMWARE2 -> use bleAddress")
                    connectDevice(BleCache.mBleAddress)
                }
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }

            FileType.UI_PACK -> {
                // Removes the BluetoothHelper listener and the OTAManager before streaming over
                // BleConnector.
                jlDestory()
                // When BleConnector is not available, it is relaunched after 4000 ms, and
                // onSessionStateChange then sends the file for the current step.
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.UI_FILE,
                        File(PathHelper.getDirectory(DownloadDirType.DOWNLOAD), mLatestUi!!.fileName)
                    )
                } else
                // 如果蓝牙状态异常，重新更新
                    Handler().postDelayed(
                        {
                            BleConnector.launch()
                        },
                        4000
                    )
            }

            // Same flow as UI_PACK, with the language file and BleKey.LANGUAGE_FILE.
            FileType.LANGUAGE_PACK -> {
                jlDestory()
                if (BleConnector.isAvailable()) {
                    BleConnector.sendStream(
                        BleKey.LANGUAGE_FILE,
                        File(
                            PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                            mLatestLanguage!!.fileName
                        )
                    )
                } else
                // 如果蓝牙状态异常，重新更新
                    Handler().postDelayed(
                        {
                            BleConnector.launch()
                        },
                        4000
                    )
            }
        }
    }

    /**
     * Unregisters the BleConnector callback first, so no stream event reaches a destroyed screen.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // The cached UI_FILE entry is removed and the connection closed only when the last step
        // was reached. With one step the index is the last from the start, so its files have to
        // have been downloaded (and the step begun) too; a later index comes only after a step was
        // done (a press there zeroes mDownloaded and downloads nothing).
        if (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex && (mStepsIndex > 0 || mDownloaded == mSteps.size)) {
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        jlDestory()

        // The flag is set true when OTA starts and cleared when the final firmware file completes,
        // so true here means a firmware run did not finish; the event is posted for listeners
        // elsewhere.
        if (SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed", false)) {
            EventPoster.post("firmware_upgrade_failed")
        }
        super.onDestroy()
    }

    /**
     * Releases the Jieli side: the event listener, the helper itself and the OTAManager. It is
     * called by pack steps and on destroy.
     */
    fun jlDestory() {
        mBluetoothHelper.removeBluetoothEventListener(mBtEventListener)
        mBluetoothHelper.destroy()
        destroyOTA()
    }

    private val mBluetoothHelper = BluetoothHelper.getInstance(Utils.getApp())

    /**
     * Acts only on status 0, which it logs as a disconnect, and turns a disconnect during
     * UPGRADE_PREPARE into UPGRADE_PREPARE_FAILED.
     */
    private val mBtEventListener = object : BluetoothEventListener {
        override fun onAdapterStatus(bEnabled: Boolean) {
            LogUtils.d("bt onAdapterStatus $bEnabled")
        }

        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogUtils.d(
                "bt onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status" +
                        " ,isOTA = ${mOTAManager?.isOTA}"
            )
            when (status) {
                0 -> {
                    LogUtils.d("bt onConnection -> device disconnected")
                    if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                    }
                }
            }
        }
    }

    /**
     * Looks the device up by address on the default adapter and hands it to BluetoothHelper; with
     * no default adapter, null is passed.
     */
    private fun connectDevice(address: String?) {
        LogUtils.d("connectDevice: $address")
        val remoteDevice = BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address)
        mBluetoothHelper.connectDevice(
            remoteDevice
        )
    }

    /**
     * Rebuilt for each firmware step by initOTA and set back to null by destroyOTA.
     */
    private var mOTAManager: OTAManager? = null
    /**
     * Last known OTA state; updateUpgradeStatus and onProgress write it, and the connection
     * callbacks read it.
     */
    private var mOTAStatus: OTAStatus = OTAStatus.NONE
    /**
     * Connection changes are ignored while isOTA is true. Otherwise, status 1 starts flashing the
     * file for the current step when canOTA allows it, and status 0 during UPGRADE_PREPARE marks
     * the preparation as failed.
     */
    private val mOTAEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogUtils.d(
                "ota onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status" +
                        " ,isOTA = ${mOTAManager?.isOTA}"
            )
            if (!mOTAManager!!.isOTA) {
                // 未在 OTA 的时候才响应连接状态的变化
                when (status) {
                    1 -> {
                        if (canOTA(mOTAStatus)) {
                            // FIRMWARE2 flashes fileName2; any other step flashes fileName.
                            if (mSteps[mStepsIndex] == FileType.FIRMWARE2) {
                                startOTA(
                                    File(
                                        PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                                        mLatestFirmware!!.fileName2
                                    ).absolutePath
                                )
                            } else {
                                startOTA(
                                    File(
                                        PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                                        mLatestFirmware!!.fileName
                                    ).absolutePath
                                )
                            }
                        }
                    }

                    0 -> {
                        LogUtils.d("ota onConnection -> device disconnected")
                        if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                            updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                        }
                    }
                }
            }
        }
    }

    /**
     * upgrade() calls destroyOTA first, so the previous manager is unregistered and released
     * before a new one is made.
     */
    private fun initOTA() {
        mOTAManager = OTAManager(this)
        mOTAManager!!.registerBluetoothCallback(mOTAEventCallback)
    }

    private fun destroyOTA() {
        mOTAManager?.unregisterBluetoothCallback(mOTAEventCallback)
        mOTAManager?.release()
        mOTAManager = null
    }

    /**
     * Sets the file path on the manager's bluetooth options, then starts OTA with a callback that
     * drives the status, the progress, the failed flag and step advancement.
     */
    fun startOTA(filePath: String) {
        LogUtils.d("startOTA :: $filePath")
        mOTAManager?.bluetoothOption?.firmwareFilePath = filePath
        mOTAManager?.startOTA(object : IUpgradeCallback {
            override fun onStartOTA() {
                LogUtils.d("onStartOTA")
                // Marked failed at the start and cleared only on success, so an interrupted run
                // leaves it true for onDestroy.
                SpStore.getDeveloperSp().put("firmware_upgrade_failed", true)
                updateUpgradeStatus(OTAStatus.UPGRADE_START)
            }

            override fun onNeedReconnect(address: String, isNewReconnectWay: Boolean) {
                LogUtils.d("onNeedReconnect : $address, $isNewReconnectWay")
                // Makes the next firmware step connect to the DFU address.
                isUseDfuAddress = true
            }

            // Type 0 is shown as file checking and any other type as flashing; progress 42.6
            // rounds to 43 and shows as 0.43.
            override fun onProgress(type: Int, progress: Float) {
                if (type == 0) {
                    mOTAStatus = OTAStatus.UPGRADE_CHECKING
                    progressButton.setProgressText(
                        getString(R.string.check_file),
                        Math.round(progress).div(100f)
                    )
                } else {
                    mOTAStatus = OTAStatus.UPGRADEING
                    progressButton.setProgress(Math.round(progress).div(100f))
                }
            }

            override fun onStopOTA() {
                LogUtils.d("onStopOTA upgrade ok")
                isUseDfuAddress = false
                updateUpgradeStatus(OTAStatus.UPGRADE_STOP)
                // With two firmware files, success is recorded only after FIRMWARE2; with one
                // file, it is recorded after FIRMWARE.
                if (!TextUtils.isEmpty(
                        mLatestFirmware?.fileUrl2
                    )
                ) {
                    if (mSteps[mStepsIndex] == FileType.FIRMWARE2) {
                        SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
                    }
                } else {
                    SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
                }
                progressButton.setProgress(1.toFloat())

                // When more steps remain, progress is reset, the index moves on and the next step
                // runs after 4000 ms.
                if (mStepsIndex < mSteps.lastIndex) {
                    progressButton.setProgress(0f)
                    mStepsIndex += 1
                    tvStep.postDelayed({ if (!isDestroyed) upgrade() }, 4000)
                } else {
                    // After the last step, the screen closes with a toast chosen by
                    // DeviceCapabilities.supportsOtaFile().
                    if (DeviceCapabilities.supportsOtaFile()) {
                        ToastUtils.showLong(R.string.support_dual_backup_upgrade_successful)
                    } else {
                        ToastUtils.showLong(R.string.upgrade_successful)
                    }
                    finish()
                }
            }

            // Cancel and error both become UPGRADE_FAILED, which clears mStarted and restores the
            // button text so the step can be retried.
            override fun onCancelOTA() {
                LogUtils.d("onCancelOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onError(error: BaseError) {
                LogUtils.d("onError -> status = $mOTAStatus, error = $error")
                ToastUtils.showLong(error.message)
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }
        })
    }

    /**
     * Central state setter: error states clear mStarted and show the upgrade text, and every other
     * state sets mStarted.
     */
    private fun updateUpgradeStatus(status: OTAStatus) {
        LogUtils.d("updateUpgradeStatus status = $status")
        mOTAStatus = status
        if (isOTAError(status)) {
            mStarted = false
            progressButton.setStatusText(ResStrings.getUpgradeText())
        } else {
            mStarted = true
        }
    }

    /**
     * A connection may start OTA unless the state is an error or UPGRADE_STOP, so a reconnect
     * after a finished run does not flash again.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        return !isOTAError(status) && status != OTAStatus.UPGRADE_STOP
    }

    /**
     * These three states count as failure, both for the button and for canOTA.
     */
    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            OTAStatus.UPGRADE_SCANNING_TIMEOUT,
            OTAStatus.UPGRADE_FAILED,
            OTAStatus.UPGRADE_PREPARE_FAILED,
            -> {
                true
            }

            else -> false
        }
    }

    /**
     * Used by the pack steps. On a new session it sends the pending pack, it shows stream progress
     * on the button, and it advances to the next step when a stream completes.
     */
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(success: Boolean) {
            if (success && mStarted) {
                // Fires for a successful session only while an upgrade runs; only pack steps
                // resend, and firmware steps are left to the OTA callback.
                when (mSteps.getOrNull(mStepsIndex)) {
                    FileType.UI_PACK -> {
                        progressButton.setStatusRes(R.string.Parsing)
                        // The UI file is sent 10000 ms after the session opens, while the language
                        // file is sent at once.
                        Handler().postDelayed({
                            BleConnector.sendStream(
                                BleKey.UI_FILE,
                                File(
                                    PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                                    mLatestUi!!.fileName
                                )
                            )
                        }, 10000)
                    }

                    FileType.LANGUAGE_PACK -> {
                        progressButton.setStatusRes(R.string.Parsing)
                        BleConnector.sendStream(
                            BleKey.LANGUAGE_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.DOWNLOAD),
                                mLatestLanguage!!.fileName
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only timeouts on the two pack streams end the attempt.
            if (bleKey != BleKey.UI_FILE && bleKey != BleKey.LANGUAGE_FILE) {
                return
            }
            mStarted = false
            progressButton.setStatusText(ResStrings.getUpgradeText())
        }

        override fun onStreamProgress(
            success: Boolean,
            progress: Int,
            totalSize: Int,
            sentSize: Int,
            bleKey: BleKey
        ) {
            if (success) {
                // Example: 300 of 1200 bytes sent shows 0.25.
                progressButton.setProgressDecimalPlaces(sentSize.toFloat().div(totalSize))
                // A complete stream advances to the next step after 2000 ms or, on the last step,
                // closes the screen without a toast.
                if (totalSize == sentSize) {
                    if (mStepsIndex < mSteps.lastIndex) {
                        progressButton.setProgress(0f)
                        mStepsIndex += 1
                        tvStep.postDelayed({ if (!isDestroyed) upgrade() }, 2000)
                    } else {
                        finish()
                    }
                }
            } else {
                // A failed stream clears mStarted so the button can retry the same step.
                mStarted = false
                progressButton.setStatusText(ResStrings.getUpgradeText())
            }
        }
    }
}
