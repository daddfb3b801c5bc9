/*
 * Runs a developer firmware upgrade over fast DFU for the device whose address is stored in
 * developer preferences. initView starts onBottomClick at once, which downloads the firmware named
 * by the stored FirmwareVersion. Either upgrade is called directly, or an OTA command is sent and
 * mBleHandleCallback calls upgrade when the device answers. upgrade drops the BLE connection and
 * hands the file to FastDfu, whose progress callbacks drive progressButton. mStarted, shared by
 * these callbacks, keeps a session drop from starting a second upgrade.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.blankj.utilcode.util.LogUtils
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfu
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfuProgressCallback
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.valrevia.androiddfu.goodix.DfuConnection
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File

class DeveloperUpgradeGQActivity : BaseFirmwareUpgradeActivity(), Observer<Any>,
    FastDfuProgressCallback {

    /**
     * Holds the addresses of devices already upgraded, read as JSON stored under the record class
     * name; when nothing is stored, it starts as an empty record.
     */
    private val alreadyUpdateDeviceList = Gson().fromJson(
        SpStore.developerSp.getString(UpdatedDeviceRecord::class.java.name),
        UpdatedDeviceRecord::class.java
    ) ?: UpdatedDeviceRecord()

    /**
     * In fast DFU mode the stored address is used as is. Otherwise the last byte is raised by one:
     * "AA:BB:CC:DD:EE:0F" becomes "AA:BB:CC:DD:EE:10", while a trailing "FF" wraps to "00" with no
     * carry into the byte before it.
     */
    private val mDevice by lazy {
        val macAddress: String
        if (mArg0 != null && mArg0 == "Goodix_Fast_DFU") {
            // Fast_DFU技术升级模式
            macAddress = SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")
        } else {
            val string = SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")
            if (string.endsWith("FF")) {
                val subString = string.substring(0, string.length - 2)
                macAddress = "${subString}00"
            } else {
                // The address without colons is parsed as a 48-bit hex number, incremented and
                // padded back to twelve uppercase hex digits before colons are put back every two
                // characters.
                val hex = String.format("%012X", string.replace(":", "").toLong(16) + 1)
                LogUtils.d(
                    "原始Mac地址为： ${SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")}  " +
                            "最终升级的 Mac 地址为：${hex.chunked(2).joinToString(":")}"
                )
                macAddress = hex.chunked(2).joinToString(":")
            }
        }
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
    }


    /**
     * Null when no latest version is stored; initView and onBottomClick then skip the download and
     * upgrade entirely.
     */
    private val mLatest: FirmwareVersion? = Gson().fromJson(
        SpStore.developerSp.getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private var mDownloaded = false
    private val mBleHandleCallback = object : BleHandleCallback {

        // Only a lost session (flag false) after the firmware is downloaded and before an upgrade
        // has started begins one.
        override fun onSessionStateChange(flag: Boolean) {
            if (flag || mStarted || !mDownloaded) {
                return
            }
            upgrade()
        }

        // A true result means the device accepted the OTA command sent in onBottomClick; false
        // ends the screen with a failure text.
        override fun onOTA(flag: Boolean) {
            LogUtils.d("test " + flag)
            if (flag) {
                upgrade()
            } else {
                mStarted = false
                progressButton.setStateText(com.telnevio.smartv3.R.string.firmware_upgrading_failed)
                LogUtils.d("发送指令后未进入OTA流程导致升级失败 Mac地址为： ${SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")}")
                finish()
            }
        }
    }

    private fun upgrade() {
        LogUtils.d("start upgrade")
        BleConnector.closeConnection(true)
        // Set before the delay so that session changes caused by closing the connection do not
        // call upgrade again.
        mStarted = true
        // 断开连接后延时开始 Fast DFU 升级
        progressButton.postDelayed({
            LogUtils.d("start OTA")
            val path = PathHelper.getDirPath(DownloadDirType.FIRMWARE)
            val file = File(File(path), mLatest!!.fileName)
            val firmwareStream = file.inputStream()
            val fastDfu = FastDfu().apply {
                setListener(this@DeveloperUpgradeGQActivity)
            }
            // The stream is closed right after startDfu returns, so the firmware file must be
            // reopened for every attempt.
            fastDfu.startDfu(this, mDevice, firmwareStream)
            firmwareStream.close()
        }, 4000)
    }

    /**
     * Registered here and removed in onDestroy so the BLE callbacks do not outlive the activity.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(com.telnevio.smartv3.R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            tvLatest.text = getString(com.telnevio.smartv3.R.string.v_s, mLatest.version)
            tvCurrent.text = getString(com.telnevio.smartv3.R.string.v_s, mCurrent)
        }
        // Starts the download on opening, without waiting for a tap.
        onBottomClick(tvStep)
    }

    fun onBottomClick(view: View) {
        LogUtils.d("test onBottomClick")
        mStarted = false
        mDownloaded = false
        // 没有可升级的固件时不下载
        if (mLatest == null) {
            return
        }
        progressButton.setStateText(com.telnevio.smartv3.R.string.preparing)
        NetWorkUtils.download(
            mLatest!!.fileUrl,
            PathHelper.getDirPath(DownloadDirType.FIRMWARE),
            mLatest!!.fileName, object : HttpProgressCallback<String>() {
                // Runs once the firmware file is saved under the name that upgrade later opens
                // from the same directory.
                override fun handleResponse(response: String?) {
                    mDownloaded = true
                    if (mArg0 != null && mArg0 == "Goodix_Fast_DFU"){
                        // Fast_DFU技术升级模式
                        upgrade()
                    } else {
                        BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                    }
                }

                override fun handleError(error: String) {
                    mStarted = false
                }

                override fun handleProgress(progress: Int) = Unit
            })
    }

    /**
     * A disconnect during DFU shows the failure text and then starts upgrade again, which waits
     * another four seconds before retrying.
     */
    override fun onChanged(connState: Any) {
        LogUtils.d("test " + connState)
        if (connState is DfuConnection.ConnState) {
            when (connState) {
                DfuConnection.ConnState.DISCONNECTED -> {
                    mStarted = false
                    progressButton.setStateText(com.telnevio.smartv3.R.string.firmware_upgrading_failed)
                    upgrade()
                }
                DfuConnection.ConnState.READY -> {
                    LogUtils.d("DfuConnection.ConnState.READY")
                }
                else -> {
                    LogUtils.d("DfuConnection.ConnState $connState")
                }
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Appends the stored address to the record and writes the whole list back as JSON, so it
     * survives restarts; a repeated upgrade adds the address again.
     */
    override fun onDfuComplete() {
        alreadyUpdateDeviceList.deviceAddresses.add(SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
        SpStore.developerSp.put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))
        LogUtils.d("升级完成")
        finish()
    }

    override fun onDfuErase(progress: Int) {
        progressButton.setStateText(com.telnevio.smartv3.R.string.cache_cleaning)
    }

    override fun onDfuError(errorCode: Int, errorMessage: String?, error: Error?) {
        mStarted = false
        progressButton.setStateText(com.telnevio.smartv3.R.string.firmware_upgrading_failed)
        LogUtils.d("官方SDK内部升级失败 Mac地址为： ${SpStore.developerSp.getString("TEST_MODE_OTA_DEVICE_ADDRESS")}")
        finish()
    }

    override fun onDfuProgress(progress: Int) {
        // The SDK reports whole percentages; the button takes a fraction, so 50 becomes 0.5.
        progressButton.progress = progress.toFloat() / 100
    }

    override fun onDfuStart() {
        progressButton.setStateText(com.telnevio.smartv3.R.string.starting)
    }

}
