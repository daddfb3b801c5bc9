/*
 * Runs a developer firmware upgrade of a watch through the bound Sifli DFU service. `init`
 * registers a local DFU broadcast receiver, binds the service and adds a BLE callback. Once the
 * service connects, `checkFirmware` takes the firmware record stored in developer preferences and
 * either downloads its zip or reuses the file already on disk. It then copies the zip, unpacks it
 * and passes the image paths to the service for the stored device address. If auto shutdown is on,
 * a later device connection triggers shutdown commands, then the address is recorded as upgraded
 * and the screen closes.
 */
package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.sifli.siflidfu.ISifliDFUService
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.telnevio.smartv3.util.toDFUImagePaths
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import kotlin.random.Random

class DeveloperUpgradeSActivity : BaseFirmwareUpgradeActivity() {
    internal val TAG = "DeveloperUpgradeS"
    private var mFilePath: String? = null

    private var sifliDFUService: ISifliDFUService? = null
    private var mBinder: SifliDFUService.SifliDFUBinder? = null
    private var isBound: Boolean = false
    private var mDownloading: Boolean = false

    /**
     * Parsed from JSON stored under the record class's name; when Gson yields null, a new empty
     * record is used, so `upgradeExit` can always append to it.
     */
    private val alreadyUpdateDeviceList = Gson().fromJson(
        SpStore.developerSp.getString(UpdatedDeviceRecord::class.java.name),
        UpdatedDeviceRecord::class.java
    ) ?: UpdatedDeviceRecord()
    /**
     * Version string cached from the connected device; it is only displayed.
     */
    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)
    /**
     * When null, `checkFirmware` returns at once and `initView` hides the current-version row and
     * the button.
     */
    private val mLatest: FirmwareVersion? = Gson().fromJson(
        SpStore.developerSp.getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    /**
     * DFU target address; the same value is appended to the upgraded list on exit.
     */
    internal val deviceAddress = SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")
    /**
     * Read once when the activity is constructed, so a later preference change has no effect on
     * this screen.
     */
    internal var isAutoShutdown = SpStore.developerSp.getBoolean("DEVELOPER_AUTO_SHUTDOWN", false)
    /**
     * Main-looper handler, so the delayed shutdown and exit run on the UI thread.
     */
    internal var mHandler = Handler(Looper.getMainLooper())

    @SuppressLint("WrongConstant")
    private fun registerDfuLocalBroadcast() {
        LocalBroadcastManager.getInstance(baseContext).registerReceiver(
            localBroadcastReceiver,
            IntentFilter().apply {
                addAction("com.sifli.siflidfu.BROADCAST_DFU_LOG")
                addAction("com.sifli.siflidfu.BROADCAST_DFU_STATE")
                addAction("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS")
            }
        )
    }

    /**
     * Lazy, so the same receiver instance is registered here and unregistered in `onDestroy`.
     */
    private val localBroadcastReceiver: BroadcastReceiver by lazy {
        DfuBroadcastReceiver(this)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mBinder = service as SifliDFUService.SifliDFUBinder
            sifliDFUService = mBinder!!.dfuService
            isBound = true
            // The check starts only after binding because `startOTA` dereferences
            // `sifliDFUService` with `!!`.
            checkFirmware()
            BleLogger.debug("$TAG onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            BleLogger.debug("$TAG onServiceDisconnected")
        }
    }

    /**
     * Added in `init` and removed in `onDestroy`, so it receives BLE events only while the
     * activity exists.
     */
    private var mBleHandleCallback = UpgradeBleCallback(this)

    private class UpgradeBleCallback(private val activity: DeveloperUpgradeSActivity) : BleHandleCallback {

        companion object {
            // Opens a session, tells the device to shut down and leaves the screen a few seconds later
            fun scheduleShutdown(activity: DeveloperUpgradeSActivity) {
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                // The exit runs 5 s after the shutdown commands, whether or not the device
                // answers.
                activity.mHandler.postDelayed({ forceExit(activity) }, 5000)
            }

            fun forceExit(activity: DeveloperUpgradeSActivity) {
                BleLogger.debug("${activity.TAG} force exit ${activity.deviceAddress}")
                ToastUtils.showLong(R.string.upgrade_successful)
                BleConnector.closeConnection(true)
                activity.upgradeExit()
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
            if (activity.isAutoShutdown) {
                // With auto shutdown, the commands go out 6 s after a connection and the exit
                // about 5 s later, roughly 11 s in total.
                activity.mHandler.postDelayed({ scheduleShutdown(activity) }, 6000)
            }
        }
    }

    private fun upgradeExit() {
        // The updated record is written back under the same key it was read from, so the list
        // grows across launches.
        alreadyUpdateDeviceList.deviceAddresses.add(deviceAddress)
        SpStore.developerSp.put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        finish()
    }

    fun checkFirmware() {
        mLatest ?: return
        tvTip.text = getString(R.string.preparing)
        progressButton.setText(R.string.preparing)
        mFilePath = PathHelper.getDownloadPath(DownloadDirType.FIRMWARE) + "/" + mLatest.fileName
        // A positive `mArg1` skips the download and upgrades from the file already at `mFilePath`.
        if (mArg1 > 0) {
            upgrade()
        } else {
            download(mLatest)
        }
    }

    /**
     * Saves to the firmware directory under `fileName`, which is exactly `mFilePath`. Success goes
     * straight to `upgrade`; an error clears `mStarted` so back navigation works again.
     */
    fun download(firmwareVersion: FirmwareVersion) = firmwareVersion.run {
        BleLogger.debug(TAG + " download $this")
        mDownloading = true
        NetWorkUtils.download(fileUrl, PathHelper.getDownloadPath(DownloadDirType.FIRMWARE), fileName,
            object : HttpProgressCallback<String>() {
                override fun handleResponse(value: String?) {
                    mDownloading = false
                    upgrade()
                }

                override fun handleError(error: String) {
                    BleLogger.debug(TAG + " download firmware error -> $error")
                    mDownloading = false
                    tvTip.text = getString(R.string.request_error)
                    mStarted = false
                }

                override fun handleProgress(value: Int) {
                    // ignore
                }
            })
    }

    override fun init(bundle: Bundle?) {
        // The receiver is registered before binding, and DFU starts only after binding, so no DFU
        // broadcast arrives before the receiver exists.
        registerDfuLocalBroadcast()
        isBound = bindService(Intent(this, SifliDFUService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).isVisible = false
            progressButton.isVisible = false
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
    }

    fun onBottomClick(view: View) {
        if (mStarted || mDownloading) return
        checkFirmware()
    }


    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        LocalBroadcastManager.getInstance(baseContext).unregisterReceiver(localBroadcastReceiver)
        // The flag guard skips unbinding if the bind call did not succeed.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // Back presses are swallowed while `mStarted` is true; `startOTA` sets it and only a
        // download error clears it.
        if (mStarted) {
            return
        }
        super.onHandleBackPressed()
    }

    fun startOTA(zipFilePath: String, destDirPath: String) {
        // Unpacks into the firmware directory and turns the extracted files into DFU image paths
        // for the service call.
        val fileList = ZipUtils.unzipFile(zipFilePath, destDirPath)!!.toDFUImagePaths()
        sifliDFUService!!.startActionDFUNorExt(this, deviceAddress, fileList, 0, 0)
        mStarted = true
    }

    fun upgrade() {
        // Only paths ending in "zip" are accepted; anything else shows a toast, logs the path and
        // stops.
        if (!mFilePath!!.endsWith("zip")) {
            ToastUtils.showLong("文件格式选择错误 请选择zip格式")
            BleLogger.debug(TAG + " upgrade result  mFilePath = $mFilePath")
            return
        }
        // The firmware package is copied to ota_hcpu.zip before it is unpacked
        val targetPath = PathHelper.getDownloadPath(DownloadDirType.FIRMWARE) + "/ota_hcpu.zip"
        // If the copy fails, a toast is shown and DFU is not started.
        if (FileUtils.copy(mFilePath, targetPath)) startOTA(targetPath, PathHelper.getDownloadPath(DownloadDirType.FIRMWARE))
        else ToastUtils.showLong("$TAG 文件错误")
    }

}
