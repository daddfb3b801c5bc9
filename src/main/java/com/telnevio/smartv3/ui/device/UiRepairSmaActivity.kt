/*
 * Repairs the device's UI resources: it downloads a UI package described by ExtraPackageData kept
 * in SpStore, then streams the file to the device over BLE as UI_FILE. initView shows the package
 * details and starts the download, and a finished download calls upgrade. The BLE callback is
 * registered in init and removed in onDestroy. It reports progress and closes the screen when
 * done; on failure, timeout or disconnect it clears mStarted, so tapping the tip retries. While
 * mStarted is true, taps and back presses are ignored.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.runIfConnected
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getServerAddress
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class UiRepairSmaActivity : BaseFirmwareRepairActivity() {
    private val TAG = "RepairUI"
    /**
     * If nothing is stored, Gson returns null and a fresh default instance is used, so the fields
     * below may be empty.
     */
    private val mUiData =
        Gson().fromJson(
            SpStore.objectEditorSp.getString(ExtraPackageData::class.java.name),
            ExtraPackageData::class.java,
        ) ?: ExtraPackageData::class.java.newInstance()

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // Reset here, but onAttachedToWindow then sets it to true, which locks taps and back
        // presses while the download runs. A download error, a stream failure or a disconnect
        // unlocks them.
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.ui_repair)
        tvName.text = mUiData.version
        tvSize.text = ConvertUtils.byte2FitMemorySize(mUiData.fileSize)
        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            if (mStarted) return@setOnClickListener
            upgrade()
        }
        downloadUiPage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mStarted = true
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Drops the stored package description so a later launch cannot pick it up again.
        SpStore.objectEditorSp.remove(ExtraPackageData::class.java.getName())
        thread?.interrupt()
        // Cached UI_FILE stream state is cleared and the connection closed, even if the transfer
        // did not finish.
        BleCache.remove(BleKey.UI_FILE)
        BleConnector.closeConnection(true)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        if (mStarted) return
        super.onHandleBackPressed()
    }

    private var thread: Thread? = null
    private var mBleHandleCallback: BleHandleCallback =
        object : BleHandleCallback {
            override fun onStreamProgress(
                success: Boolean,
                code: Int,
                total: Int,
                current: Int,
                key: BleKey,
            ) {
                if (success) {
                    // The bar takes a 0–1 fraction, for example 512 of 2048 bytes gives 0.25.
                    dfuProgress.setProgress(current.toFloat() / total.toFloat())
                    // Only an exact match of current and total counts as success, which shows the
                    // toast and closes the screen.
                    if (total == current) {
                        ToastUtils.showLong(R.string.repair_successful)
                        finish()
                    }
                } else {
                    mStarted = false
                    // The device's error code goes before the retry text, for example "3 - …".
                    tvTip.text = code.toString() + " - " + getString(R.string.firmware_upgrading_failed_and_retry)
                }
            }

            override fun onCommandSendTimeout(
                key: BleKey,
                flag: BleKeyFlag,
            ) {
                // Only UI_FILE timeouts unlock the retry; timeouts for other keys are ignored.
                when (key) {
                    BleKey.UI_FILE -> {
                        mStarted = false
                        tvTip.setText(ResStrings.getUpgradeTip())
                    }
                    else -> {}
                }
            }

            override fun onSessionStateChange(connected: Boolean) {
                if (!connected) {
                    mStarted = false
                    // Clears the partial UI_FILE stream cache so a retry after reconnecting begins
                    // again.
                    BleCache.remove(BleKey.UI_FILE)
                    tvTip.setText(ResStrings.getUpgradeTip())
                }
            }
        }

    private fun downloadUiPage() {
        BleLogger.debug("$TAG Server -> ${getServerAddress()}")
        BleLogger.debug("$TAG download -> $mUiData")
        tvTip.setText(R.string.downloading)
        NetWorkUtils.download(
            mUiData.fileUrl, PathHelper.getDownloadPath(DownloadDirType.UI),
            mUiData.fileName, object : HttpProgressCallback<String>() {
                override fun handleResponse(response: String?) {
                    upgrade()
                }

                override fun handleError(error: String) {
                    BleLogger.debug("$TAG download ui error -> $error")
                    // Unlocks the screen and shows the failure; a tap then downloads again.
                    mStarted = false
                    tvTip.text = ResStrings.getRetryTip()
                    tvTip.setOnClickListener {
                        if (!mStarted) {
                            mStarted = true
                            downloadUiPage()
                        }
                    }
                }

                override fun handleProgress(progress: Int) {
                }
            },
        )
    }

    private fun upgrade() {
        // Set before sending, so repeated taps and back presses are ignored until the callback
        // reports failure, a timeout or a disconnect.
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // The stream reads the file by name from the UI file directory, which PathHelper gives
        // through a different call than the download path above.
        runIfConnected {
            BleConnector.sendStream(
                BleKey.UI_FILE,
                File(
                    PathHelper.getFileDirPath(DownloadDirType.UI),
                    mUiData.fileName,
                ),
            )
        }
    }
}
