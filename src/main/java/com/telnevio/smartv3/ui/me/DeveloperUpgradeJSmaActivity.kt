/*
 * Runs a developer test upgrade of one watch, whose address comes from developer preferences,
 * through an ordered list of steps that initView builds from the firmware and extra-pack versions
 * stored there. onBottomClick downloads every available file, and once the count of finished
 * downloads reaches the number of steps, upgrade runs the step at mStepsIndex. Resource and
 * OTA_PACK steps are streamed over BleConnector, whose callbacks reconnect, open a session and
 * advance the index. A FIRMWARE step goes through OTAManager and BluetoothHelper, whose connect
 * event calls startOTA and whose failures feed one delayed retry in updateUpgradeStatus. After the
 * last step, upgradeDone can shut the watch down, and upgradeExit records the address and
 * finishes.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.ActivityHelper
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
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
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.telnevio.smartv3.ui.device.OTAStatus
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleStreamPacket
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random

/**
 * Uses mStarted, mArg1 and the progress, step and info views from the base activity; init
 * registers mBleHandleCallback and turns binding off, and onDestroy undoes both.
 */
class DeveloperUpgradeJSmaActivity : BaseFirmwareUpgradeActivity() {

    private val TAG = "DeveloperUpgradeJ"


    /**
     * Read once at construction; BleConnector reconnects, the non-DFU firmware connection and the
     * upgrade record all use this address.
     */
    private val deviceAddress = SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")
    /**
     * Address plus one, as a 48-bit number: "AA:BB:CC:DD:EE:FF" becomes AABBCCDDEEFF + 1 =
     * AABBCCDDEF00, which is then split back into "AA:BB:CC:DD:EF:00". %012X keeps the result
     * upper case and zero-padded to twelve digits, the form getRemoteDevice accepts.
     */
    private val deviceOTAAddress = String.format("%012X", deviceAddress.replace(":", "").toLong(16) + 1).chunked(2).joinToString(":")
    /**
     * Index into mSteps of the step being run. It only grows, in onStreamProgress and onStopOTA.
     * upgradeRunnable reads it when it fires, so when the index is raised after the post but
     * before the run, the delayed call runs the next step.
     */
    private var mStepsIndex = 0
    /**
     * Finished downloads. checkDownload compares this count with mSteps.size, and any download
     * error sets it back to 0.
     */
    private var mDownloaded = 0
    /**
     * Start of the current step in milliseconds; it is used only for the duration written to the
     * log.
     */
    private var startTime = 0L
    /**
     * Time of the last speed sample. onStreamProgress refreshes tvSpeed only when more than 1000
     * ms have passed since this time.
     */
    private var time1 = 0L
    /*
    * 恢复模式
    * 0-> 不是恢复模式
    * 1-> 恢复模式
    * */
    private var isRepairMode = -1

    /*
    * 是否需要自动关机
    * 说明：
    * true -> 需要手表关机
    * false -> 不需要手表关机
    * */
    private var isAutoShutdown = SpStore.developerSp.getBoolean("DEVELOPER_AUTO_SHUTDOWN", false)
    /**
     * Set to true by onNeedReconnect. From then on, FIRMWARE steps and retries connect to
     * deviceOTAAddress instead of deviceAddress.
     */
    private var isUseDfuAddress = false

    /*
    * 是否支持ota_file模式
    * 说明：
    * true -> 支持ota_file的方式升级
    * false -> 不支持ota_file的方式升级，而是使用firmware方式升级
    * */
    private var isSupportOTAFile = SpStore.developerSp.getBoolean("DEVELOPER_OTA_FILE", false)

    /**
     * Stage of the firmware path. updateUpgradeStatus and the OTA progress callback write it. The
     * connection listeners and the delayed retry read it to decide whether to fail, retry or start
     * the transfer.
     */
    private var mOTAStatus = OTAStatus.NONE
    /**
     * Stream progress at the previous speed sample, so the next sample's difference is the bytes
     * sent in about one second.
     */
    private var lastPackageSize = 0


    /**
     * Created on first use in upgradeDone. While it is showing, the 25-second shutdown timeout
     * still has work to do.
     */
    private var mLoadingPopup: LoadingPopup? = null



    // 自动重试次数
    private var autoRetryCount = 0
    /**
     * Both fields are set only by initOTA and cleared by destroyOTA, so they are non-null only
     * between a FIRMWARE step or its retry and the next release.
     */
    private var mBluetoothHelper: BluetoothHelper? = null
    private var mOTAManager: OTAManager? = null
    /**
     * Set by upgradeDone before shutdown is requested, so that a reconnect made for the shutdown
     * also sends the SHUTDOWN command in onDeviceConnected.
     */
    private var isStartShutdown = false
    /**
     * One shared instance, so that tvStep.removeCallbacks can cancel a pending run before a new
     * one is posted.
     */
    private var upgradeRunnable = Runnable { upgrade() }

    /**
     * Addresses already upgraded, parsed from JSON in developer preferences. A new empty record is
     * used when parsing yields null. upgradeExit appends to this record and writes it back.
     */
    private val alreadyUpdateDeviceList: UpdatedDeviceRecord =
        Gson().fromJson(
            SpStore.developerSp.getString(UpdatedDeviceRecord::class.java.name),
            UpdatedDeviceRecord::class.java
        ) ?: UpdatedDeviceRecord()


    /**
     * Listens on the BluetoothHelper link. A disconnect (status 0) during UPGRADE_PREPARE becomes
     * UPGRADE_PREPARE_FAILED, which lets updateUpgradeStatus schedule a retry; every other event
     * is only logged.
     */
    private val mBtEventListener : BluetoothEventListener =
        object : BluetoothEventListener {
            override fun onAdapterStatus(enabled: Boolean) {
                BleLogger.debug("$TAG bt onAdapterStatus $enabled")
            }

            override fun onConnection(device: BluetoothDevice, status: Int) {
                BleLogger.debug("$TAG bt onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager?.isOTA}")

                if (status == 0) {
                    BleLogger.debug("$TAG bt onConnection -> device disconnected")
                    if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                    }
                }
            }
        }

    /**
     * Acts only while OTAManager reports no transfer in progress; connection changes during a
     * transfer are only logged here. Status 0 is a disconnect and status 1 is a successful
     * connection.
     */
    private val mOTAEventCallback : BtEventCallback=
        object : BtEventCallback() {
            override fun onConnection(device: BluetoothDevice, status: Int) {
                BleLogger.debug("$TAG ota onConnection -> mOTAStatus = $mOTAStatus, $device ,status = $status ,isOTA = ${mOTAManager!!.isOTA}")

                if (!mOTAManager!!.isOTA) {
                    when (status) {
                        /*
                        * 连接断开成功
                        * */
                        0 -> {
                            BleLogger.debug("$TAG ota onConnection -> device disconnected")
                            if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                            }
                        }

                        /*
                        * 连接成功
                        * */
                        1 -> {
                            // A connection that arrives in an error state or after UPGRADE_STOP
                            // does not start another transfer. A reconnect after a finished or
                            // failed firmware step is therefore ignored.
                            if (canOTA(mOTAStatus)) {
                                // The firmware file is taken from the OTA download directory under
                                // the file name in the stored FirmwareVersion. mLatestFirmware
                                // must be non-null here.
                                startOTA(File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestFirmware!!.fileName).absolutePath)
                            }
                        }
                    }
                }
            }
        }

    /**
     * True for every state except the three failure states and UPGRADE_STOP.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        return !isOTAError(status) && status != OTAStatus.UPGRADE_STOP
    }

    /**
     * Every streamed step calls this before it sends anything, so the OTAManager and
     * BluetoothHelper from an earlier FIRMWARE step are released first.
     */
    fun jlDestory() {
        destroyOTA()
    }

    /**
     * These three states are the ones that updateUpgradeStatus retries or gives up on. Every other
     * state, UPGRADE_STOP included, counts as no error.
     */
    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            /*
            * 升级超時,扫描设备超过设置的次数没有匹配到升级的设备
            * */
            OTAStatus.UPGRADE_SCANNING_TIMEOUT, OTAStatus.UPGRADE_FAILED -> true
            OTAStatus.UPGRADE_PREPARE_FAILED -> true
            else -> false
        }
    }

    /**
     * Stores the new state first, so that the delayed retry and the connection listeners see it.
     * Error states go to the retry logic; any other state marks the upgrade as started.
     */
    private fun updateUpgradeStatus(status: OTAStatus) {
        BleLogger.debug("$TAG updateUpgradeStatus status = $status, autoRetryCount = $autoRetryCount")
        // 更新升级状态
        mOTAStatus = status

        /*
        * 升级失败时，尝试自动重试
        * */
        if (isOTAError(status)) {
            // Allows one automatic retry. With autoRetryCount at 0, a retry is posted. After that
            // retry has run the count is 1, so the next error resets it to 0, clears mStarted,
            // shows the failure text and closes the activity.
            when {
                (autoRetryCount < 1) -> {
                    BleLogger.debug("$TAG wait to retry Upgrade -> autoRetryCount = $autoRetryCount")
                    // Waits 5000 ms. The count is raised whether or not the retry happens, and the
                    // retry only happens if mOTAStatus is still an error when the block runs.
                    Handler().postDelayed({
                        autoRetryCount++
                        if (!isDestroyed && isOTAError(mOTAStatus)) {
                            BleLogger.debug("$TAG retry Upgrade -> autoRetryCount = $autoRetryCount")
                            // Releases and rebuilds the manager and helper, then reconnects, which
                            // repeats the FIRMWARE step from its start.
                            destroyOTA()
                            initOTA()

                            if (isUseDfuAddress) {
                                BleLogger.debug("$TAG upgrade -> use dfuAddress")
                                connectDevice(deviceOTAAddress)
                            } else {
                                BleLogger.debug("$TAG upgrade -> use bleAddress")
                                connectDevice(deviceAddress)
                            }

                            // Set after the connect request. When the connection result arrives,
                            // the listeners find UPGRADE_PREPARE and can start startOTA, or treat
                            // a disconnect as a new failure.
                            updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
                        }
                    }, 5000)
                }
                else -> {
                    autoRetryCount = 0
                    mStarted = false
                    progressButton.setText(R.string.firmware_upgrading_failed)
                    finish()
                    return
                }
            }
        } else {
            // Any non-error state, UPGRADE_STOP included, sets mStarted back to true.
            mStarted = true
        }
    }

    private fun connectDevice(address: String) {
        BleLogger.debug("$TAG connectDevice: $address")

        // Does nothing while mBluetoothHelper is null. If there is no default adapter, null is
        // passed on. getRemoteDevice throws for an address that is not upper-case and
        // colon-separated.
        mBluetoothHelper?.connectDevice(BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address))
    }

    /**
     * Must run before connectDevice, whose call goes nowhere while the helper is null.
     * mOTAEventCallback is registered on the new manager, and its connect event starts the
     * transfer.
     */
    private fun initOTA() {
        mBluetoothHelper = BluetoothHelper.getInstance(Utils.getApp())
        mBluetoothHelper?.addBluetoothEventListener(mBtEventListener)

        mOTAManager = OTAManager(this)
        mOTAManager?.registerBluetoothCallback(mOTAEventCallback)
    }

    /**
     * Unregisters each listener before releasing its object, then nulls both fields, so a second
     * call only repeats null-safe calls.
     */
    private fun destroyOTA() {
        mOTAManager?.unregisterBluetoothCallback(mOTAEventCallback)
        mOTAManager?.release()
        mOTAManager = null

        mBluetoothHelper?.removeBluetoothEventListener(mBtEventListener)
        mBluetoothHelper?.destroy()
        mBluetoothHelper = null
    }

    /**
     * Drives the streamed steps. A connection opens a session, an active session sends the current
     * step's file, and progress reports advance mStepsIndex. Replies and timeouts handle shutdown
     * and retries.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onDeviceConnected(device: BluetoothDevice) {
            BleLogger.debug("$TAG onDeviceConnected $isStartShutdown BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}")
            // Waits 5000 ms after the link comes up, then sends SESSION CREATE and UPDATE with
            // random ints. An active session is handled in onSessionStateChange, which sends the
            // current step's file.
            Handler().postDelayed({
                BleLogger.debug("$TAG SESSION CREATE")
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                // True only on a reconnect that upgradeDone made for shutdown. The SHUTDOWN
                // command is sent, and if no reply ends the activity first, the popup is dismissed
                // and upgradeExit runs after 3000 ms.
                if (isStartShutdown) {
                    BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                    // 关机指令无回复时强制退出
                    Handler().postDelayed({
                        mLoadingPopup?.dismiss()
                        BleLogger.debug("$TAG force exit")
                        upgradeExit()
                    }, 3000)
                }
            }, 5000)
        }

        // A closed session clears mStarted and restores the 480-byte buffer. An open session sets
        // the buffer size and, after 1000 ms, streams the file for mSteps[mStepsIndex] directly,
        // without calling upgrade.
        override fun onSessionStateChange(sessionState: Boolean) {
            BleLogger.debug("$TAG onSessionStateChange BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}")
            when (sessionState) {
                false -> {
                    mStarted = false
                    // 设置为标准大小
                    BleStreamPacket.BUFFER_MAX_SIZE = 480L
                }
                else -> {
                    // The buffer size comes from developer preferences, with 1018 when nothing is
                    // stored. It stays in force until the session closes.
                    BleStreamPacket.BUFFER_MAX_SIZE = SpStore.developerSp.getLong("DEVELOPER_BUFFER_SIZE", 1018L)
                    BleLogger.debug("$TAG onSessionStateChange BUFFER_MAX_SIZE: ${BleStreamPacket.BUFFER_MAX_SIZE}, step:${mSteps[mStepsIndex]}")

                    startTime = System.currentTimeMillis()
                    tvStep.visibility = View.VISIBLE
                    progressButton.setText(R.string.starting)
                    tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)

                    Handler().postDelayed({
                        // Read when the delayed block runs, not when the session opened. A
                        // FIRMWARE step lands in the empty branch, because that step runs over the
                        // OTAManager link.
                        if (isStartShutdown) return@postDelayed
                        val type = mSteps[mStepsIndex]
                        BleLogger.debug("$TAG onSessionStateChange $type")
                        when (type) {
                            FileType.UI_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.UI_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestUi!!.fileName))
                            }

                            FileType.LANGUAGE_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestLanguage!!.fileName))
                            }

                            FileType.FONT_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.FONT_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestFont!!.fileName))
                            }

                            FileType.DIAL_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.FAT_BIN_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestDial!!.fileName))
                            }

                            FileType.BRAND_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.BRAND_INFO_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestBrand!!.fileName))
                            }

                            FileType.OTA_PACK -> {
                                progressButton.setText(R.string.Parsing)
                                BleConnector.sendStream(BleKey.OTA_FILE, File(PathHelper.getDirectory(DownloadDirType.OTA), mLatestFirmware!!.fileName))
                            }

                            else -> {
                            }
                        }
                    }, 1000)
                }
            }
        }

        // Only the send direction reports progress and advances steps. Any report that is not a
        // send schedules the current step again.
        override fun onStreamProgress(
            send: Boolean,
            msgId: Int,
            total: Int,
            progress: Int,
            key: BleKey
        ) {
            when (send) {
                true -> {
                    // Samples the speed at most once per second, so tvSpeed does not change on
                    // every packet.
                    if ((System.currentTimeMillis() - time1) > 1000) {
                        time1 = System.currentTimeMillis()
                        // Bytes since the last sample divided by 1024, with up to two decimals and
                        // an English decimal point. For example, progress 307200 after 204800
                        // shows "100 KB/s".
                        tvSpeed.text = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format((progress - lastPackageSize) / 1024.0) + " KB/s"
                        lastPackageSize = progress
                    }

                    // Fraction of the current file, for example 51200 of 204800 gives 0.25.
                    progressButton.setProgressDecimalPlaces(progress.toFloat() / total)
                    if (total == progress) {
                        BleLogger.debug(
                            TAG + " onStreamProgress " + key + " done. " +
                                    ((System.currentTimeMillis() - startTime) / 1000) + "s"
                        )
                        lastPackageSize = 0
                        // Not the last step: the bar is cleared and the next step is scheduled.
                        // The last step calls upgradeDone at once.
                        if (mStepsIndex < mSteps.lastIndex) {
                            progressButton.setProgress(0f)
                            // No delayed upgrade is posted after an OTA_PACK. The next step then
                            // starts through onSessionStateChange when a session opens, or through
                            // a retry path.
                            if(mSteps[mStepsIndex] != FileType.OTA_PACK) {
                                tvStep.postDelayed(upgradeRunnable, 5000)
                            }
                            // Raised after the post but well before the 5000 ms delay, so
                            // upgradeRunnable runs the following step.
                            mStepsIndex++
                        } else {
                            upgradeDone()
                        }
                    }

                }
                else -> {
                    // Clears mStarted and replaces any pending upgradeRunnable with a single one
                    // posted for 8000 ms, so the same step is started again once.
                    mStarted = false
                    progressButton.setText(R.string.starting)
                    tvStep.removeCallbacks(upgradeRunnable)
                    tvStep.postDelayed(upgradeRunnable, 8000)
                }
            }
        }

        // Any SHUTDOWN reply dismisses the popup and exits through upgradeExit, whatever status
        // says; other keys are ignored.
        override fun onCommandReply(key: BleKey, value: BleKeyFlag, status: Boolean) {
            when (key) {
                BleKey.SHUTDOWN -> {
                    mLoadingPopup?.dismiss()
                    BleLogger.debug("$TAG shutdown success")
                    upgradeExit()
                }
            }
        }

        // UI, language and OTA file streams are rerun 8000 ms after a timeout. A SESSION timeout
        // makes BleConnector reconnect to deviceAddress. Other keys are ignored.
        override fun onCommandSendTimeout(key: BleKey, value: BleKeyFlag) {
            when (key) {
                BleKey.UI_FILE, BleKey.LANGUAGE_FILE, BleKey.OTA_FILE -> {
                    mStarted = false
                    progressButton.setText(R.string.starting)
                    tvStep.postDelayed(upgradeRunnable, 8000)
                }

                BleKey.SESSION -> {
                    BleConnector.setAddress(deviceAddress).connect(true)
                }
            }
        }

    }



    /*
    * 最新的A端版本
    * */
    private val mLatestFirmware =
        Gson().fromJson(
            SpStore.developerSp.getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java
        )


    /*
    * 最新的各种语言包 包致辞携带的各种包
    * */
    private val mLatestExtraPacks =
        Gson().fromJson(
            SpStore.developerSp.getString(ExtraPackVersions::class.java.name),
            ExtraPackVersions::class.java
        )
    /**
     * Each pack is null when the stored ExtraPackVersions is missing or lacks that pack. A null
     * pack gets no step and no download.
     */
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    private val mLatestBrand = mLatestExtraPacks?.brandPackVersion
    private val mLatestFont = mLatestExtraPacks?.fontPackVersion
    private val mLatestDial = mLatestExtraPacks?.dialPackVersion

    /**
     * Versions the watch reported earlier, read from BleCache when the activity is built. They
     * stand in for missing latest versions and make up the current version text.
     */
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * Filled once in initView, in a fixed order: the firmware step (OTA_PACK or FIRMWARE) first,
     * then the language, UI, font, dial and brand packs, each only if its latest version exists.
     */
    private val mSteps = mutableListOf<FileType>()

    /**
     * Kinds of step in mSteps. FIRMWARE goes over the OTAManager link; every other kind is
     * streamed by BleConnector under its own BleKey.
     */
    enum class FileType {
        // A 端升级
        FIRMWARE,

        // UI 资源文件
        UI_PACK,

        //语言包
        LANGUAGE_PACK,

        //品牌包
        BRAND_PACK,

        //字体
        FONT_PACK,

        //ota
        OTA_PACK,

        // 表盘
        DIAL_PACK

    }


    override fun init(bundle: Bundle?) {
        // mArg1 from the base activity. With 1, initView adds no resource steps, and upgradeDone
        // finishes without recording the address or shutting the watch down.
        isRepairMode = mArg1
        BleConnector.addHandleCallback(mBleHandleCallback)
        // Binding stays off for the whole upgrade and is set back to true in onDestroy.
        BleConnector.setNeedBind(false)
        ActivityHelper.setup(this)
    }
    override fun initView() {
        super.initView()

        // If at least one latest version is stored, both version texts are shown and steps are
        // built. Otherwise only the current version is shown and the progress button is hidden.
        when {
            ((mLatestFirmware != null) ||
                    (mLatestUi != null) ||
                    (mLatestLanguage != null) ||
                    (mLatestBrand != null) ||
                    (mLatestFont != null) ||
                    (mLatestDial != null)) -> {

                // Each part falls back to the current version when no latest one exists. Dots are
                // removed from every part except the firmware part.
                val latestFirmware =  mLatestFirmware?.version?: mCurrentFirmware
                val latestUi = (mLatestUi?.version ?: mCurrentUi).replace(".", "")
                val latestLanguage = (mLatestLanguage?.version ?: mCurrentLanguage).replace(".", "")
                // Brand and font have no current version here, so "0.0.0" and "000" both turn into
                // "000".
                val latestBrand = (mLatestBrand?.version ?: "0.0.0").replace(".", "")
                val latestFont = (mLatestFont?.version?:"000").replace(".", "")

                // For example, firmware "1.2.3", UI "1.0.5", language "2.0.1" and no brand or font
                // give "1.2.3.105201000000".
                tvLatest.text = getString(R.string.v_s, "$latestFirmware.$latestUi$latestLanguage$latestBrand$latestFont")

                val currentUi = mCurrentUi.replace(".", "")
                val currentLanguage = mCurrentLanguage.replace(".", "")
                tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.$currentUi$currentLanguage")


                // A stored firmware version adds exactly one step. OTA_PACK streams the file over
                // BleConnector when ota_file mode is set; otherwise FIRMWARE uses OTAManager.
                if(mLatestFirmware != null) {
                    when (isSupportOTAFile) {
                        // ota_file模式
                        true -> mSteps += FileType.OTA_PACK
                        // firmware模式
                        else -> mSteps += FileType.FIRMWARE
                    }
                }

                when {
                    (isRepairMode == 1) -> {
                    }

                    else -> {
                        // 更新资源文件
                        if (mLatestLanguage != null) {
                            // Repair mode 1 skips this block, so in that mode only the firmware
                            // step can exist.
                            mSteps += FileType.LANGUAGE_PACK
                        }
                        if (mLatestUi != null) {
                            mSteps += FileType.UI_PACK
                        }
                        if (mLatestFont != null) {
                            mSteps += FileType.FONT_PACK
                        }
                        if (mLatestDial != null) {
                            mSteps += FileType.DIAL_PACK
                        }

                        if (mLatestBrand != null) {
                            mSteps += FileType.BRAND_PACK
                        }
                    }
                }

                // 有升级到资源需要显示升级进度和速度
                tvStep.visibility = View.VISIBLE
            }

            else -> {
                val firmwareVersion = mCurrentFirmware
                val uiVersion = mCurrentUi.replace(".", "")
                val languageVersion = mCurrentLanguage.replace(".", "")
                // With no newer versions, the shown version is the current one with "000"
                // appended.
                tvLatest.text = getString(R.string.v_s,  "$firmwareVersion.$uiVersion${languageVersion}000")

                (tvCurrent.parent as ViewGroup).visibility = View.GONE
                // With the button hidden, the whole screen only reports state.
                progressButton.visibility = View.GONE
            }
        }

        devInfo.visibility = View.VISIBLE
        // Reads the stored record again rather than using alreadyUpdateDeviceList, and shows how
        // many addresses it holds.
        tvAlreadyOta.text = (Gson().fromJson(SpStore.developerSp.getString(UpdatedDeviceRecord::class.java.name), UpdatedDeviceRecord::class.java)
            ?: UpdatedDeviceRecord()).deviceAddresses.size.toString()
        tvInfo.text = "Jsma $deviceAddress, Mode:${isRepairMode}, $isSupportOTAFile"

        BleLogger.debug("$TAG ota => deviceAddress:${deviceAddress} deviceOTAAddress:${deviceOTAAddress}, mSteps:${mSteps}")
        // The upgrade starts here at once, without waiting for a tap.
        onBottomClick(tvStep)
    }

    fun onBottomClick(v: View) {
        // Drops the existing binding before any download or transfer begins.
        BleConnector.unbind()
        mDownloaded = 0
        mStarted = true
        progressButton.setText(R.string.downloading)
        // Index 0 means no step has run yet, so every available file is downloaded first. Any
        // later index skips the downloads and reruns the current step through upgrade.
        when (mStepsIndex) {
            0 -> {
                // Each non-null version that has a step gets its own download into the OTA directory. Every
                // success adds one to mDownloaded and calls checkDownload.
                if(mLatestFirmware != null) {
                    NetWorkUtils.download(mLatestFirmware.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestFirmware.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            // A failed download resets the counter and mStarted; nothing in this
                            // method starts the download again.
                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }

                if (mLatestUi != null && FileType.UI_PACK in mSteps) {
                    NetWorkUtils.download(mLatestUi.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestUi.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }

                if(mLatestLanguage != null && FileType.LANGUAGE_PACK in mSteps) {
                    NetWorkUtils.download(mLatestLanguage.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestLanguage.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }

                if(mLatestBrand != null && FileType.BRAND_PACK in mSteps) {
                    NetWorkUtils.download(mLatestBrand.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestBrand.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }
                if(mLatestFont != null && FileType.FONT_PACK in mSteps) {
                    NetWorkUtils.download(mLatestFont.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestFont.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }


                if(mLatestDial != null && FileType.DIAL_PACK in mSteps) {
                    NetWorkUtils.download(mLatestDial.fileUrl, PathHelper.getDirectoryPath(DownloadDirType.OTA), mLatestDial.fileName,
                        object : HttpProgressCallback<String>() {
                            override fun handleResponse(response: String?) {
                                mDownloaded++
                                checkDownload()
                            }

                            override fun handleProgress(progress: Int) {
                            }

                            override fun handleError(error: String) {
                                mDownloaded = 0
                                mStarted = false
                            }
                        })
                }



            }
            else -> {
                upgrade()
            }
        }
    }

    private fun checkDownload() {
        // Starts only when the count equals the number of steps. For example, with steps
        // [OTA_PACK, LANGUAGE_PACK, UI_PACK], the third success starts the upgrade.
        if (mDownloaded == mSteps.size) {
            progressButton.setText(R.string.preparing)
            upgrade()
        }
    }

    /**
     * Runs the step at mStepsIndex. Every streamed kind follows the same pattern, and FIRMWARE
     * rebuilds the OTAManager path.
     */
    private fun upgrade() {
        startTime = System.currentTimeMillis()
        tvStep.visibility = View.VISIBLE
        progressButton.setText(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        when (mSteps[mStepsIndex]) {
            FileType.BRAND_PACK -> {

                BleLogger.debug("BRAND_PACK")
                // Releases the OTAManager link so that only BleConnector carries this transfer.
                jlDestory()

                // If BleConnector has a live connection, the file is sent now. If not, a reconnect
                // is made after 4000 ms; onDeviceConnected then creates a session, and
                // onSessionStateChange sends the file for this same step.
                when (BleConnector.isAvailable()) {

                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.BRAND_INFO_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestBrand!!.fileName
                            )
                        )
                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)
                    }
                }
            }

            FileType.FONT_PACK -> {
                BleLogger.debug("FONT_PACK")

                jlDestory()

                when (BleConnector.isAvailable()) {
                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.FONT_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestFont!!.fileName
                            )
                        )
                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)
                    }

                }
            }

            FileType.LANGUAGE_PACK -> {
                BleLogger.debug("LANGUAGE_PACK")

                jlDestory()

                when (BleConnector.isAvailable()) {
                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.LANGUAGE_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestLanguage!!.fileName
                            )
                        )
                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)
                    }

                }
            }

            FileType.UI_PACK -> {
                BleLogger.debug("UI_PACK")

                jlDestory()

                when (BleConnector.isAvailable()) {
                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.UI_FILE, File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestUi!!.fileName
                            )
                        )

                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)

                    }
                }

            }

            // Streams the file named in the stored FirmwareVersion under OTA_FILE, in the same way
            // as the resource packs. The OTAManager path is not used here.
            FileType.OTA_PACK -> {
                BleLogger.debug("OTA_PACK")

                jlDestory()

                when (BleConnector.isAvailable()) {
                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.OTA_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestFirmware!!.fileName
                            )
                        )
                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)

                    }
                }
            }

            FileType.DIAL_PACK -> {
                BleLogger.debug("DIAL_PACK")
                jlDestory()

                when (BleConnector.isAvailable()) {
                    // ota 连接正常
                    true -> {
                        BleConnector.sendStream(
                            BleKey.FAT_BIN_FILE,
                            File(
                                PathHelper.getDirectory(DownloadDirType.OTA),
                                mLatestDial!!.fileName
                            )
                        )
                    }
                    // OTA的蓝牙连接断开 -> 需要重新连接
                    else -> {
                        Handler().postDelayed({
                            BleConnector.setAddress(deviceAddress).connect(true)
                        }, 4000)

                    }
                }

            }

            // A 端升级
            FileType.FIRMWARE -> {
                BleLogger.debug("FIRMWARE")
                // Releases any earlier manager and helper before creating new ones, so listeners
                // are never registered twice.
                destroyOTA()
                initOTA()

                // The DFU address is used only after onNeedReconnect has set isUseDfuAddress.
                if (isUseDfuAddress) {
                    BleLogger.debug("$TAG upgrade -> use dfuAddress")
                    connectDevice(deviceOTAAddress)
                } else {
                    BleLogger.debug("$TAG upgrade -> use bleAddress")
                    connectDevice(deviceAddress)
                }

                // Set after the connect request, so that the connection listeners see
                // UPGRADE_PREPARE when the result arrives.
                updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
            }
        }
    }

    private fun upgradeDone() {
        // Repair mode 1 finishes without recording the address and without shutdown.
        when (isRepairMode ){
            1 -> {
                finish()
            }
            else -> {
                // With auto shutdown on, a popup is shown and a 25-second timeout exits if the
                // popup is still showing by then. Without auto shutdown, the address is recorded
                // and the activity exits at once.
                if (isAutoShutdown) {
                    BleLogger.debug("$TAG start shutdown")
                    if(mLoadingPopup==null){
                        mLoadingPopup = LoadingPopup(mContext)
                    }
                    mLoadingPopup?.showAtContent()
                    Handler().postDelayed({
                        if(mLoadingPopup != null && mLoadingPopup!!.isShowing) {
                            mLoadingPopup?.dismiss()
                            BleLogger.debug("$TAG shutdown time out force exit!")
                            upgradeExit()
                        }
                    }, 25_000)
                    // Set before the command is sent or a reconnect is made, so that
                    // onDeviceConnected also sends SHUTDOWN after the reconnect.
                    isStartShutdown = true
                    when (BleConnector.isAvailable()) {
                        true -> {
                            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                        }
                        else -> {
                            // With no live connection, a reconnect is made after 10000 ms.
                            // onDeviceConnected then sends SHUTDOWN because isStartShutdown is
                            // true.
                            Handler().postDelayed({
                                BleConnector.setAddress(deviceAddress).connect(true)
                            }, 10_000)
                        }
                    }
                } else {
                    upgradeExit()
                }
            }
        }

    }

    private fun upgradeExit() {
        BleLogger.debug("$TAG ota => upgradeExit")
        // Appends to the record loaded at construction, then writes the whole record back as JSON
        // under the UpdatedDeviceRecord class name.
        alreadyUpdateDeviceList.deviceAddresses.add(deviceAddress)
        SpStore.developerSp.put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }

    /**
     * Removes mBleHandleCallback first, so that no late stream callback touches the finishing
     * activity.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        when{
            (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex) -> {
                // Only when the last step was reached are the cached UI_FILE entry removed and the
                // connection closed.
                BleCache.remove(BleKey.UI_FILE)
                BleConnector.closeConnection(true)
            }
        }


        BleConnector.setNeedBind(true)

        // Also releases any OTAManager and BluetoothHelper still held by a FIRMWARE step.
        jlDestory()

        super.onDestroy()
    }


    /**
     * 开始OTA升级
     *
     * @param firmwarePath 固件升级文件路径
     */
    fun startOTA(firmwarePath: String) {
        BleLogger.debug("$TAG startOTA :: $firmwarePath")
        // The path must be set on bluetoothOption before startOTA. Both calls do nothing while
        // mOTAManager is null.
        mOTAManager?.bluetoothOption?.firmwareFilePath = firmwarePath
        mOTAManager?.startOTA(object : IUpgradeCallback {

            override fun onStartOTA() {
                BleLogger.debug("$TAG onStartOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_START)
            }

            // Type 0 is the file check and any other type is the transfer. Progress is rounded and
            // divided by 100, so 42.6 becomes 0.43.
            override fun onProgress(type: Int, progress: Float) {
                if (type == 0) {
                    mOTAStatus = OTAStatus.UPGRADE_CHECKING
                    progressButton.setProgressText(
                        getString(R.string.check_file),
                        Math.round(progress) / 100f
                    )
                } else {
                    mOTAStatus = OTAStatus.UPGRADEING
                    progressButton.setProgress(Math.round(progress) / 100f)
                }
            }

            override fun onStopOTA() {
                BleLogger.debug("$TAG onStopOTA upgrade done. ${(System.currentTimeMillis() - startTime) / 1000}s")
                // UPGRADE_STOP makes canOTA false, so a reconnect after the transfer does not
                // start it again.
                updateUpgradeStatus(OTAStatus.UPGRADE_STOP)
                progressButton.setProgress(1f)
                // Not the last step: the bar is cleared, the index is raised and upgradeRunnable
                // runs the next step after 4000 ms. The last step calls upgradeDone after 4000 ms.
                if (mStepsIndex < mSteps.lastIndex) {
                    progressButton.setProgress(0f)
                    mStepsIndex++
                    tvStep.postDelayed(upgradeRunnable, 4000)
                } else {
                    tvStep.postDelayed({ upgradeDone() }, 4000)
                }
            }

            // A cancel is handled like an error, so it also goes through the single automatic
            // retry.
            override fun onCancelOTA() {
                BleLogger.debug("$TAG onCancelOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onError(error: BaseError) {
                /*
                * 升级异常错误
                * */
                BleLogger.debug(
                    "$TAG onError -> status = ${mOTAStatus.toString()}, error = $error"
                )
                // Shows the library's error message before the state change, which may lead to a
                // retry or to closing the activity.
                ToastUtils.showLong(error.message)
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
            }

            override fun onNeedReconnect(address: String, isOTA: Boolean) {
                BleLogger.debug("$TAG onNeedReconnect : $address, $isOTA")
                // Only switches later FIRMWARE connections and retries to deviceOTAAddress; no
                // connection is made here.
                isUseDfuAddress = true
            }
        })
    }

}
