/*
 * Runs a developer-mode firmware upgrade over a separate Bluetooth link. It downloads the firmware
 * stored in developer preferences and feeds it to an ABOta session that sends through a BleManager
 * connected to a saved address. initView starts the download at once, and checkDownload then calls
 * upgrade, which rebuilds the OTA pair. The two listeners turn Bluetooth and OTA events into
 * progress, failure and completion. Failures go through updateUpgradeStatus, which retries once
 * before closing the screen. Completion may send a shutdown through BleConnector, and upgradeExit
 * then records the address as updated.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bluetrum.abota.bluetooth.BleManager
import com.bluetrum.abota.bluetooth.BluetoothEventListener
import com.bluetrum.abota.data.MyDataReader
import com.bluetrum.fota.abota.ABOta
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

import java.util.Locale
import java.util.Timer

import kotlin.random.Random

class DeveloperUpgradeZActivity : BaseFirmwareUpgradeActivity() {
    private val TAG = "UpgradeZ"

    var mBluetoothManager: BleManager? = null
    var mAbOta: ABOta? = null

    /**
     * Addresses already upgraded, read as JSON from developer preferences. If nothing decodes, it
     * falls back to an empty record, which upgradeExit adds to and writes back.
     */
    private val alreadyUpdateDeviceList = Gson().fromJson(SpStore.getDeveloperSp().getString(UpdatedDeviceRecord::class.java.name), UpdatedDeviceRecord::class.java)
            ?: UpdatedDeviceRecord()
    /**
     * Target of both the OTA link and the shutdown reconnect. It is read once at construction.
     */
    private val deviceAddress = SpStore.getDeveloperSp().getString("TEST_MODE_OTA_DEVICE_ADDRESS");
    private var isAutoShutdown = SpStore.getDeveloperSp().getBoolean("DEVELOPER_AUTO_SHUTDOWN", false)

    /**
     * Assigned in the second init block during construction, before init registers it and
     * onDestroy removes it.
     */
    private lateinit var mBleHandleCallback: BleHandleCallback

    enum class FileType {
        FIRMWARE
    }

    /**
     * Null when developer preferences hold no firmware JSON. In that case initView hides the
     * upgrade controls and queues no step.
     */
    val mLatestFirmware: FirmwareVersion?
    private val mCurrentFirmware: String
    /**
     * Ordered upgrade steps. At most one FIRMWARE entry is added, and mStepsIndex is only read in
     * this class.
     */
    private val mSteps = mutableListOf<FileType>()
    private var mStepsIndex = 0
    /**
     * Finished downloads, reset on each start and on error. checkDownload starts the upgrade once
     * this equals the step count: with one step, 1 == 1.
     */
    private var mDownloaded = 0

    private fun checkDownload() {
        if (mDownloaded == mSteps.size) {
            progressButton.setText(R.string.preparing)
            upgrade()
        }
    }

    /**
     * The null-safe calls make this do nothing when no link was opened. The next initOTA then
     * builds a fresh pair. The listener is detached first, so closing the old link is not taken for
     * a failed attempt.
     */
    private fun destroyOTA() {
        mBluetoothManager?.setEventListener(null)
        mBluetoothManager?.close()
        mAbOta = null
        mBluetoothManager = null
        BleLogger.debug("${TAG} destroyOTA")
    }

    /**
     * Listeners and the send callback are wired before open(). Events raised once the link opens
     * therefore already reach the new ABOta.
     */
    private fun initOTA() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress)
        mBluetoothManager = BleManager(this, bluetoothDevice)
        mAbOta = ABOta()
        mAbOta?.setEventListener(mOTAEventListener)
        mAbOta?.setSendCallback(mBluetoothManager)
        mBluetoothManager?.setEventListener(mBluetoothEventListener)
        mBluetoothManager?.open()
        BleLogger.debug("${TAG} initOTA")
    }

    private fun otaContinue() {
        BleLogger.debug("${TAG} otaContinue -> Upgrading firmware...")
    }

    private fun otaFinish() {
        BleLogger.debug("${TAG} otaFinish -> The upgrade is complete")
    }

    private fun otaPause() {
        BleLogger.debug("${TAG} otaPause -> The upgrade has been paused")
    }

    private fun otaReady() {
        BleLogger.debug("${TAG} otaReady -> Ready")
    }

    private fun otaStart() {
        BleLogger.debug("${TAG} otaStart -> Upgrading firmware...")
        updateUpgradeStatus(false)
    }

    /**
     * Receives the value that status 7 carries in its progress slot. Codes outside the table
     * become Unknown error. The message reaches a toast only after the retry is used up.
     */
    private fun otaStatusFail(status: Int) {
        val msg =
                when (status) {
                    11 -> "CRC error"
                    2 -> "The key does not correspond"
                    1 -> "The firmware is the same"
                    4097 -> "The device refuses to be upgraded"
                    4099 -> "Receive timeout"
                    4100 -> "TWS is disconnected and the upgrade is stopped"
                    4101 -> "DataReader error"
                    else -> "Unknown error"
                }
        BleLogger.debug("${TAG} otaStatusFail -> $msg")
        updateUpgradeStatus(true, msg)
    }

    /**
     * Progress arrives as a percent and the button takes a fraction, so 45 becomes 0.45. The view
     * update is posted to the UI thread.
     */
    private fun otaUpdating(progress: Int) {
        runOnUiThread {
            progressButton.progress = progress.toFloat() / 100
        }
    }

    /**
     * The transfer is over, so completion goes to upgradeDone instead of updateUpgradeStatus, and
     * no retry follows.
     */
    private fun otaWaitFinish() {
        BleLogger.debug("${TAG} otaWaitFinish -> The data transfer is complete, please wait for the upgrade to complete, and the device will restart automatically")

        isTransferDone = true
        upgradeDone()
    }

    @Volatile
    private var isTransferDone = false

    private val mBluetoothEventListener = object : BluetoothEventListener {
        override fun onBluetoothReady() {
            BleLogger.debug("${TAG} onBluetoothReady")
            // After preparing, a task holding this activity is scheduled on a new Timer to run
            // 2000 ms later.
            mAbOta?.prepareToUpdate()
            val timer = Timer()
            timer.schedule(UpgradeDelayTask(this@DeveloperUpgradeZActivity), 2000)
        }

        override fun onReceive(data: ByteArray?) {
            // Incoming bytes go straight to ABOta. Each finished send in onSend lets ABOta push
            // its next chunk, so the transfer is paced by send callbacks.
            mAbOta?.handleData(data)
        }

        override fun onSend(data: ByteArray?) {
            mAbOta?.nextRun()
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            // Only disconnection is handled. Before the transfer completes it counts as an ended
            // attempt, so it triggers the retry-or-exit logic.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && !isTransferDone) {
                BleLogger.debug("${TAG} onConnectionStateChange -> disconnected")
                runOnUiThread {
                    updateUpgradeStatus(true, "disconnected")
                }
            }
        }
    }

    private val mOTAEventListener = object : ABOta.EventListener {
        override fun onStatusChanged(status: Int, progress: Int) {
            BleLogger.debug("${TAG} onStatusChanged -> $status, $progress")
            // For status 2 the second argument is a percent, and for 7 it is an error code.
            // Unlisted statuses are only logged.
            when (status) {
                0 -> otaReady()
                7 -> otaStatusFail(progress)
                2 -> otaUpdating(progress)
                3 -> otaPause()
                1 -> otaStart()
                4 -> otaContinue()
                5 -> otaFinish()
                6 -> otaWaitFinish()
            }
        }

        override fun onReceiveTwsInfo(isLeftEnabled: Boolean, isRightEnable: Boolean) {

        }

        override fun onReceiveChannel(value: Boolean) {

        }

        override fun onReceiveVersion(version: Int) {
            // Each low nibble becomes one version part, highest first: 0x1234 gives V1.2.3.4.
            val firmwareVersion = String.format(Locale.getDefault(), "V%d.%d.%d.%d", version shr 12 and 0xf,
                    version shr 8 and 0xf, version shr 4 and 0xf, version and 0xf)
            BleLogger.debug("${TAG} onReceiveVersion -> $firmwareVersion")
        }
    }

    /**
     * false marks the upgrade as running. true means the attempt ended, and error then holds the
     * toast text.
     */
    private fun updateUpgradeStatus(isFinished: Boolean, error: String = "") {
        if (isFinished) {
            // One retry per failure chain. With autoRetryCount at 0, upgrade reruns after 3000 ms
            // and the count becomes 1. The next failure resets it to 0, clears mStarted, shows the
            // error and finishes.
            if (autoRetryCount < 1) {
                BleLogger.debug("${TAG} wait to retry Upgrade -> autoRetryCount = $autoRetryCount")
                val mHandler = Handler()
                mHandler.postDelayed({
                    if (isFinishing || isDestroyed) return@postDelayed
                    autoRetryCount++
                    upgrade()
                }, 3000)
                return
            } else {
                autoRetryCount = 0
            }
            mStarted = false // 已经完成升级
            progressButton.setButtonText(ResStrings.buttonText())
            ToastUtils.showLong(error)
            finish()
        } else {
            mStarted = true // 正在升级
        }
    }

    private var autoRetryCount = 0

    /**
     * Needs a non-empty mSteps, since mSteps[mStepsIndex] is read first. The label is 1-based, for
     * example 1 of 1. A FIRMWARE step tears down any earlier session before opening a new one, and
     * that is also how a retry restarts.
     */
    private fun upgrade() {
        BleLogger.debug("${TAG} upgrade ${mSteps[mStepsIndex]}")

        tvStep.visibility = View.VISIBLE
        progressButton.setText(R.string.starting)
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)

        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                BleLogger.debug("${TAG} firmware")
                destroyOTA()
                initOTA()
            }
        }
    }


    /**
     * With auto shutdown, the screen stays until one of three things calls upgradeExit: a SHUTDOWN
     * reply, the forced exit after a reconnect, or the 25-second timeout.
     */
    private fun upgradeDone() {
        if (isAutoShutdown) {
            LogUtils.d("start shutdown")

            if (mLoadingPopup == null) {
                mLoadingPopup = LoadingPopup(mContext)
            }
            mLoadingPopup?.showAtContent()

            //设备关机也有可能关机失败
            //关机超时自动关闭
            Handler().postDelayed({
                // The timeout exits only while the popup is still showing.
                if (mLoadingPopup != null) {
                    if (mLoadingPopup?.isShowing == true) {
                        mLoadingPopup?.dismiss()
                        LogUtils.d("shutdown time out force exit!")
                        upgradeExit()
                    }
                }
            }, 25 * 1000)
            // Set before sending, so a reconnect seen by mBleHandleCallback repeats the shutdown
            // request.
            isStartShutdown = true

            // Without a usable BleConnector link, it reconnects to deviceAddress after 10 seconds,
            // and onDeviceConnected then sends the shutdown.
            if (BleConnector.isAvailable()) {
                BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
            }else{
                Handler().postDelayed({
                    BleConnector.setAddress(deviceAddress).connect(true)
                }, 10*1000)
            }

        } else {
            upgradeExit()
        }
    }

    private var mLoadingPopup: LoadingPopup? = null

    private var isStartShutdown = false;

    /**
     * Adds the address and saves the whole record as JSON under the class-name key before closing.
     */
    private fun upgradeExit() {
        alreadyUpdateDeviceList.deviceAddresses.add(deviceAddress)
        SpStore.getDeveloperSp().put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }

    /**
     * Runs during construction, in declaration order after the property initializers above. It
     * reads the target firmware and the cached current version.
     */
    init {
        mLatestFirmware = Gson().fromJson(SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
        mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    }

    override fun init(bundle: Bundle?) {
        BleConnector.closeConnection(true)
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.setNeedBind(false)
    }

    override fun initView() {
        super.initView()

        // With no firmware, only the current version is shown and mSteps stays empty.
        if (mLatestFirmware == null) { // 没有固件可升级
            tvLatest.text = getString(R.string.v_s, mCurrentFirmware)
            tvCurrent.parent.apply { (this as ViewGroup).visibility = View.GONE }
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(R.string.v_s, mLatestFirmware.version)
            tvCurrent.text = getString(R.string.v_s, mCurrentFirmware)

            mSteps.add(FileType.FIRMWARE)

            tvStep.visibility = View.VISIBLE
        }
        // The download begins immediately instead of waiting for a tap.
        onBottomClick(tvStep)
    }

    fun onBottomClick(view: View) {
        mDownloaded = 0
        mStarted = true
        progressButton.setText(R.string.downloading)
        // Only the first step downloads. A later index would go straight to upgrade.
        if (mStepsIndex == 0) {
            mLatestFirmware?.also {
                //下载固件文件
                NetWorkUtils.download(it.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), it.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String) {
                        mDownloaded++
                        checkDownload()
                    }

                    // A failed download resets the counter and clears mStarted, so the next start
                    // counts from zero. The error is shown and the button text restored.
                    override fun handleError(msg: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setButtonText(ResStrings.buttonText())
                        ToastUtils.showLong(msg)
                    }

                    override fun handleProgress(progress: Int) {
                    }
                })
            }
        } else {
            upgrade()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // With one step, index 0 equals lastIndex 0 from the start, so the firmware also has to have
        // been downloaded (and the step begun) before leaving clears the cached UI file and closes
        // the connection. The OTA link is closed in every case.
        if (mSteps.isNotEmpty() && mStepsIndex == mSteps.lastIndex && mDownloaded == mSteps.size) {
            // 升级结束
            BleCache.remove(BleKey.UI_FILE)
            BleConnector.closeConnection(true)
        }
        destroyOTA()
        super.onDestroy()
    }

    /**
     * If mAbOta is null, both ABOta calls are skipped. The path feeds a MyDataReader that ABOta
     * reads the firmware from.
     */
    fun startOTA(filePath: String) {
        BleLogger.debug("${TAG} startOTA -> $filePath")
        val myDataReader = MyDataReader(filePath)
        mAbOta?.setDataReader(myDataReader)
        mAbOta?.startOTA()

    }

    //监听设备关机是否成功
    init {
        // During shutdown, a reconnect waits 4 s, then sends session create and update with random
        // values and resends SHUTDOWN. It exits 5 s later even without a reply.
        mBleHandleCallback = object : BleHandleCallback {
            override fun onDeviceConnected(device: BluetoothDevice) {
                BleLogger.debug("${TAG} onDeviceConnected $isStartShutdown")
                if (isStartShutdown) {
                    Handler().postDelayed({
                        BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                        BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                        BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                        Handler().postDelayed({
                            mLoadingPopup?.dismiss()
                            LogUtils.d("force exit")
                            upgradeExit()
                        }, 5000)
                    }, 4000)
                }
            }

            override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, status: Boolean) {
                // Any SHUTDOWN reply counts as success, whatever its status flag.
                if (bleKey == BleKey.SHUTDOWN) {
                    mLoadingPopup?.dismiss()
                    BleLogger.debug("${TAG} shutdown success")
                    upgradeExit()
                }
            }
        }
    }
}
