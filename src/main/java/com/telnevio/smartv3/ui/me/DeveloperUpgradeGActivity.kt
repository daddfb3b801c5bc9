/*
 * Runs a developer-mode A/B firmware upgrade for a device whose address is stored in developer
 * preferences. Opening the screen downloads the latest firmware archive, unzips it and asks the
 * connected device over BleConnector to enter OTA mode. When onOTA reports success, upgrade closes
 * the normal BLE link and, ten seconds later, opens a DfuConnection whose state LiveData and DFU
 * listener all point back at this activity. READY starts the transfer with the first two images,
 * while disconnects and DFU errors call upgrade again. A finished DFU records the address and
 * closes the screen.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.goodix.ble.gr.libdfu.EasyDfu
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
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
import java.io.FileInputStream

class DeveloperUpgradeGActivity : BaseFirmwareUpgradeActivity(), Observer<Any>, EasyDfu.DfuEvent {
    /**
     * Lets the activity be passed as LifecycleOwner, Observer and DfuEvent listener inside lambdas
     * and run blocks, where this means something else.
     */
    private val mActivity by lazy { this }

    /**
     * READY reads indexes 0 and 1, which the size check in handleResponse ensures exist before OTA
     * is requested.
     */
    private lateinit var mDfuFiles: List<File>
    private val mDevice: BluetoothDevice by lazy {
        BluetoothAdapter.getDefaultAdapter()
            .getRemoteDevice(SpStore.getDeveloperSp().getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
    }
    private var dfuConnection: DfuConnection? = null
    /**
     * Falls back to an empty record when nothing is stored, so onDfuComplete can always append.
     */
    private val alreadyUpdateDeviceList =
        Gson().fromJson(
            SpStore.getDeveloperSp().getString(UpdatedDeviceRecord::class.java.name),
            UpdatedDeviceRecord::class.java,
        ) ?: UpdatedDeviceRecord()

    /**
     * Null when no latest firmware was saved; initView then shows the current version as latest
     * and hides the upgrade controls.
     */
    private val mLatest =
        Gson().fromJson(
            SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
            FirmwareVersion::class.java,
        )

    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
            return
        } else {
            tvLatest.text = getString(R.string.v_s, mLatest.version)
            tvCurrent.text = getString(R.string.v_s, mCurrent)
        }
        // Starts the download as soon as the views exist, without waiting for a tap.
        onBottomClick(tvStep)
    }

    fun onBottomClick(view: View) {
        LogUtils.d("test onBottomClick")
        mStarted = false
        progressButton.showText(R.string.preparing)
        NetWorkUtils.download(
            mLatest!!.fileUrl,
            PathHelper.getDirPath(DownloadDirType.FIRMWARE),
            mLatest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {
                }

                override fun handleResponse(response: String?) {
                    val file = File(PathHelper.getDirPath(DownloadDirType.FIRMWARE))
                    val zipFile = File(file, mLatest.fileName)
                    // Unzips into the same directory the archive was downloaded to and keeps only
                    // regular files ending in .bin; the order unzipFile returns decides which
                    // image is passed first to startDfuInABMode.
                    mDfuFiles =
                        ZipUtils.unzipFile(zipFile, file).filter { file -> file.isFile && file.path.endsWith(".bin") }
                    // A/B mode upgrade needs two firmware images
                    if (mDfuFiles.size < 2) {
                        mStarted = false
                        progressButton.showText(R.string.firmware_upgrading_failed)
                        return
                    }
                    // Only a request; the result arrives through mBleHandleCallback.onOTA.
                    BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                }

                override fun handleError(error: String) {
                    mStarted = false
                }
            },
        )
    }

    override fun onChanged(connState: Any) {
        LogUtils.d("test $connState")
        // Both connState and dfuState feed this method, so anything that is not a connection state
        // is ignored.
        if (connState !is DfuConnection.ConnState) return
        when (connState) {
            // Drops the dead connection and goes through upgrade again, which waits another ten
            // seconds before building a new one.
            DfuConnection.ConnState.DISCONNECTED -> {
                resetDfuConnection()
                dfuConnection = null
                mStarted = false
                upgrade()
            }

            DfuConnection.ConnState.READY -> {
                dfuConnection?.easyDfu?.run {
                    startDfuInABMode(FileInputStream(mDfuFiles[0]), FileInputStream(mDfuFiles[1]))
                }
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Observers and the listener are detached before disconnecting, so this disconnect never
        // reaches onChanged and never starts another upgrade.
        resetDfuConnection()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onOTA(connections: Boolean) {
            LogUtils.d("test $connections")
            if (connections) {
                upgrade()
            } else {
                mStarted = false
                progressButton.showText(R.string.firmware_upgrading_failed)
                ToastUtils.showLong("发送OTA指令失败，延时4秒后自动重试，请稍后..")
                // Re-sends the OTA request after 4000 ms; each further failure schedules another
                // attempt.
                Handler().postDelayed({ BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE) }, 4000)
            }
        }
    }

    override fun onDfuComplete() {
        alreadyUpdateDeviceList.deviceAddresses.add(SpStore.getDeveloperSp().getString("TEST_MODE_OTA_DEVICE_ADDRESS"))
        SpStore.getDeveloperSp().put(UpdatedDeviceRecord::class.java.name, Gson().toJson(alreadyUpdateDeviceList))

        finish()
    }

    override fun onDfuError(message: String, error: Error) {
        mStarted = false
        progressButton.showText(R.string.firmware_upgrading_failed)
        // The device is reconnected and the whole A/B transfer retried after the ten-second delay.
        upgrade()
    }

    override fun onDfuErrorFirmwareOverlay() {
        mStarted = false
        progressButton.showText(R.string.firmware_upgrading_failed)
        upgrade()
    }

    override fun onDfuProgress(progress: Int) {
        // Divides by 100, so a progress of 45 is shown as 0.45 of the button's range.
        progressButton.setProgress(progress / 100f)
    }

    override fun onDfuStart() {
        progressButton.showText(R.string.starting)
    }

    /**
     * Does nothing when no connection exists; runs before each new connection and on destroy.
     */
    private fun resetDfuConnection() {
        dfuConnection?.run {
            connState.removeObserver(mActivity)
            dfuState.removeObserver(mActivity)
            easyDfu.setListener(null)
        }
        dfuConnection?.disconnect()
    }

    private fun upgrade() {
        // Frees the device from the normal BleConnector link for the DFU connection; mStarted is
        // set at once, though the connection opens only after 10 * 1000 ms.
        BleConnector.closeConnection(true)
        mStarted = true
        progressButton.postDelayed(
            {
                if (isDestroyed) return@postDelayed
                LogUtils.d("test upgrade")
                // Tears down any earlier connection so only one DfuConnection reports to this
                // activity.
                resetDfuConnection()
                val connection = DfuConnection(mContext, mDevice)
                LogUtils.d("test dfuConnection")
                connection.connState.observe(mActivity, mActivity)
                connection.dfuState.observe(mActivity, mActivity)
                connection.easyDfu.setListener(mActivity)
                connection.connect()
                dfuConnection = connection
            },
            10 * 1000L,
        )
    }
}
