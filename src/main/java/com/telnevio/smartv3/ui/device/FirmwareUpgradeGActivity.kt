/*
 * Downloads a firmware zip, unpacks its .bin images, asks the device over the regular BLE link to
 * enter OTA mode, then drops that link and runs a Goodix A/B DFU over a fresh DfuConnection. The
 * bottom click starts the download, the device's OTA reply in the BLE callback calls upgrade(),
 * and the READY connection state starts the transfer. EasyDfu callbacks then drive the progress
 * button. mStarted is set when work begins and cleared on the failure paths. mDfuFiles is filled
 * only after a successful unzip and is read when the connection reports READY.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.runIfConnected
import com.blankj.utilcode.util.ZipUtils
import com.goodix.ble.gr.libdfu.EasyDfu
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.androiddfu.goodix.DfuConnection
import com.valrevia.androiddfu.goodix.DfuConnection.ConnState
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File
import java.io.FileInputStream

class FirmwareUpgradeGActivity : BaseFirmwareUpgradeActivity(), Observer<Any>, EasyDfu.DfuEvent {

    private val mActivity by lazy { this }
    private val mDevice by lazy { BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleCache.mBleAddress) }
    /**
     * Parsed once from developer preferences under the class-name key. It is null when no JSON is
     * stored, and then initView hides the upgrade controls.
     */
    private val mLatest: FirmwareVersion? = Gson().fromJson(
        SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name),
        FirmwareVersion::class.java
    )
    private val mCurrent = BleCache.getString(BleKey.FIRMWARE_VERSION)

    private var dfuConnection: DfuConnection? = null
    private lateinit var mDfuFiles: List<File>

    /**
     * Receives the device's answer to the OTA request sent in handleResponse. Success moves on to
     * the DFU connection, and failure ends the attempt.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onOTA(success: Boolean) {
            if (success) {
                upgrade()
            } else {
                mStarted = false
                getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
            }
        }
    }

    /**
     * Observers and the listener are detached before release, so a released connection can no
     * longer call back into this activity.
     */
    private fun resetDfuConnection() {
        dfuConnection?.apply {
            getStateData().removeObserver(mActivity)
            getStatusData().removeObserver(mActivity)
            getEasyDfu().setListener(null)
        }
        dfuConnection?.release()
    }

    /**
     * Closes the normal BLE link first, then waits 4000 ms before opening the DFU connection to
     * the same address. The delay is posted through the progress button's view.
     */
    private fun upgrade() {
        BleConnector.closeConnection(true)
        mStarted = true
        getProgressButton().postDelayed({
            resetDfuConnection()
            // The activity serves as both the LiveData observer and the DfuEvent listener, and the
            // observers are bound to its lifecycle.
            dfuConnection = DfuConnection(mContext, mDevice).apply {
                getStateData().observe(mActivity, mActivity)
                getStatusData().observe(mActivity, mActivity)
                getEasyDfu().setListener(mActivity)
                connect()
            }
        }, 4000)
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        if (mLatest == null) {
            tvLatest.text = getString(R.string.v_s, mCurrent)
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            getProgressButton().visibility = View.GONE
            return
        }
        tvLatest.text = getString(R.string.v_s, mLatest.version)
        tvCurrent.text = getString(R.string.v_s, mCurrent)
    }

    fun onBottomClick(v: View) {
        mStarted = true
        getProgressButton().setButtonText(R.string.preparing)
        // mLatest is non-null here, because initView hides the button when it is null.
        NetWorkUtils.download(mLatest!!.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), mLatest.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {

                }

                override fun handleError(errorMsg: String) {
                    mStarted = false
                    getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
                }

                override fun handleResponse(res: String) {
                    val dir = File(PathHelper.getDirPath(DownloadDirType.FIRMWARE))
                    val file = File(dir, mLatest.fileName)
                    val entries = ZipUtils.getFilesPath(file)
                    // Every zip entry must resolve inside dir before anything is extracted. For
                    // example, with dir /a/fw, the entry "../x.bin" resolves to /a/x.bin, which
                    // does not start with "/a/fw/", so the file is rejected.
                    if (entries == null || entries.any { !isInsideDir(dir, it) }) {
                        mStarted = false
                        getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
                        return
                    }
                    // Only regular .bin files are kept. At least two are needed, because READY
                    // passes the first and second to startDfuInABMode in the order unzipFile
                    // returned them.
                    mDfuFiles = ZipUtils.unzipFile(file, dir).filter { it.isFile && it.path.endsWith(".bin") }
                    if (mDfuFiles.size < 2) {
                        mStarted = false
                        getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
                        return
                    }
                    runIfConnected {
                        // The device's reply to this request arrives in mBleHandleCallback.onOTA.
                        BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
                    }
                }
            })
    }

    private fun isInsideDir(dir: File, name: String): Boolean {
        // The trailing separator stops a sibling such as /a/fw2 from passing the prefix test for
        // /a/fw.
        val base = dir.canonicalPath + File.separator
        return File(dir, name).canonicalPath.startsWith(base)
    }

    /**
     * Values from both the state and status LiveData arrive here, and only ConnState values are
     * acted on.
     */
    override fun onChanged(connState: Any) {
        if (connState !is ConnState) {
            return
        }
        when (connState) {
            ConnState.READY -> {
                dfuConnection?.getEasyDfu()?.startDfuInABMode(FileInputStream(mDfuFiles[0]), FileInputStream(mDfuFiles[1]))
            }

            // A disconnect at any stage counts as failure. The reference is cleared so a later
            // upgrade() builds a new connection.
            ConnState.DISCONNECTED -> {
                resetDfuConnection()
                dfuConnection = null
                mStarted = false
                getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
            }

            else -> {}
        }
    }

    /**
     * Releases any DFU connection and unregisters the BLE callback before the base teardown.
     */
    override fun onDestroy() {
        resetDfuConnection()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onDfuProgress(progress: Int) {
        // The value is divided by 100 to give the button a fraction, so 45 becomes 0.45.
        getProgressButton().setProgress(progress / 100f)
    }

    override fun onDfuStart() {
        getProgressButton().setButtonText(R.string.starting)
    }

    override fun onDfuError(tag: String, error: Error) {
        mStarted = false
        getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
    }

    override fun onDfuErrorFirmwareOverlay() {
        mStarted = false
        getProgressButton().setButtonText(R.string.firmware_upgrading_failed)
    }

    override fun onDfuComplete() {
        finish()
    }
}
