/*
 * Downloads any newer firmware, UI pack and language pack listed in developer preferences, asks
 * the connected device to enter OTA mode, then flashes each file in turn over DFU. onBottomClick
 * starts every download at once. Each success bumps mDownloaded, and checkDownload sends the OTA
 * command when all of them are in. The device's reply arrives in onOTA, which schedules upgrade().
 * Each onDfuComplete advances mStepsIndex and schedules the next step until the list ends. mSteps,
 * mStepsIndex, mDownloaded, isCanOta and mStarted are shared state between these callbacks.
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfu
import com.goodix.ble.gr.toolbox.app.libfastdfu.FastDfuProgressCallback
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.androiddfu.goodix.DfuConnection
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLanguagePackVersion
import java.io.File
import java.io.FileInputStream

/**
 * As an Observer it acts only on DfuConnection.ConnState values; any other value passed to
 * onChanged is ignored.
 */
class FirmwareUpgradeGQActivity : BaseFirmwareUpgradeActivity(), Observer<Any> {
    // Devices whose address ends in "FF" are reached for DFU at the same address ending in "00"
    private val mDevice by lazy {
        if (BleCache.mBleAddress.endsWith("FF")) {
            BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice(BleCache.mBleAddress.substring(0, BleCache.mBleAddress.length - 2) + "00")
        } else {
            // Any other address uses the separate DFU address kept in BleCache; being lazy, the
            // lookup runs on the first upgrade() call.
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleCache.mDfuAddress)
        }
    }
    /**
     * Each of the three "latest" values is independent; a null one means that component is neither
     * downloaded nor flashed.
     */
    private val mLatestFirmware =
        Gson().fromJson(SpStore.getDeveloperSp().getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
    private val mLatestExtraPacks =
        Gson().fromJson(SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
    private val mLatestUi = mLatestExtraPacks?.uiPackVersion
    private val mLatestLanguage = mLatestExtraPacks?.languagePackVersion
    private val mCurrentFirmware = BleCache.getString(BleKey.FIRMWARE_VERSION)
    private val mCurrentUi = BleCache.getString(BleKey.UI_PACK_VERSION)
    private val mCurrentLanguage = BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion
    /**
     * Flash order, fixed by initView: UI pack, then language pack, then firmware last.
     */
    private val mSteps = mutableListOf<FileType>()
    /**
     * Advanced only by onDfuComplete, so a nonzero value means the downloads already finished and
     * a click should retry the current step.
     */
    private var mStepsIndex = 0
    /**
     * Counts finished downloads; compared with mSteps.size in checkDownload and reset on each
     * click and on any download error.
     */
    private var mDownloaded = 0
    /**
     * Set once flashing has begun, letting onBottomClick retry upgrade() without downloading
     * again.
     */
    private var isCanOta:Boolean = false
    enum class FileType {
        FIRMWARE,
        UI_PACK,
        LANGUAGE_PACK
    }

    override fun init(intent: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // Nothing newer is offered, so the current version is shown as the latest, and the
        // current-version row and the button are hidden.
        if (mLatestFirmware == null && mLatestUi == null && mLatestLanguage == null) {
            val ui = mCurrentUi.replace(".", "")
            val language = mCurrentLanguage.replace(".", "")
            tvLatest.text = getString(R.string.v_s, "$mCurrentFirmware.$ui$language")
            (tvCurrent.parent as ViewGroup).visibility = View.GONE
            progressButton.visibility = View.GONE
        } else {
            // Each missing latest part falls back to the current one; e.g. firmware "1.2.3", UI
            // "1.0.5", language "2.1" shows as "1.2.3.10521".
            val firmware = mLatestFirmware?.version ?: mCurrentFirmware
            val ui = (mLatestUi?.version ?: mCurrentUi).replace(".", "")
            val language = (mLatestLanguage?.version ?: mCurrentLanguage).replace(".", "")
            tvLatest.text = getString(R.string.v_s, "$firmware.$ui$language")
            val uiCurrent = mCurrentUi.replace(".", "")
            val languageCurrent = mCurrentLanguage.replace(".", "")
            tvCurrent.text = getString(R.string.v_s, "$mCurrentFirmware.$uiCurrent$languageCurrent")
            // The order of these adds sets the flash order, so firmware is flashed after both
            // resource packs.
            if (mLatestUi != null) {
                mSteps.add(FileType.UI_PACK)
            }
            if (mLatestLanguage != null) {
                mSteps.add(FileType.LANGUAGE_PACK)
            }
            if (mLatestFirmware != null) {
                mSteps.add(FileType.FIRMWARE)
            }
            tvStep.visibility = View.VISIBLE
        }
    }

    private fun upgrade() {
        isCanOta = true
        tvStep.visibility = View.VISIBLE
        progressButton.setText(R.string.starting)
        // The step label is one-based: index 0 of three steps shows step 1 of 3.
        tvStep.text = getString(R.string.upgrade_steps_d_d, mStepsIndex + 1, mSteps.size)
        val dir = PathHelper.getDirPath(DownloadDirType.FIRMWARE)
        val downloadDir = File(dir)
        val fastDfu = FastDfu()
        fastDfu.setListener(mDfuProgressListener)
        val inputStream: FileInputStream
        when (mSteps[mStepsIndex]) {
            FileType.FIRMWARE -> {
                LogUtils.d("start OTA FileType.FIRMWARE")
                // The !! holds because a step is only added when its latest entry is non-null; the
                // file name matches the one used when downloading.
                val file = File(downloadDir, mLatestFirmware!!.fileName)
                inputStream = FileInputStream(file)
                fastDfu.startDfu(this, mDevice, inputStream)
            }
            FileType.UI_PACK -> {
                LogUtils.d("start OTA FileType.UI_PACK")
                val file = File(downloadDir, mLatestUi!!.fileName)
                inputStream = FileInputStream(file)
                // UI and language packs go through the resource-update call, while firmware uses
                // startDfu.
                fastDfu.startUpdateResource(this, mDevice, inputStream, true, 0)
            }
            FileType.LANGUAGE_PACK -> {
                LogUtils.d("start OTA FileType.LANGUAGE_PACK")
                val file = File(downloadDir, mLatestLanguage!!.fileName)
                inputStream = FileInputStream(file)
                fastDfu.startUpdateResource(this, mDevice, inputStream, true, 0)
            }
        }
        inputStream.close()
    }

    /**
     * On the first step this downloads every file; after a step has completed, it retries the
     * current step if flashing was already under way.
     */
    fun onBottomClick(view: View) {
        mDownloaded = 0
        mStarted = true
        progressButton.setText(R.string.downloading)
        if (mStepsIndex == 0) {
            if (mLatestFirmware != null) {
                // All three files are saved in the same FIRMWARE download directory under their
                // fileName, where upgrade() later opens them.
                NetWorkUtils.download(mLatestFirmware.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), mLatestFirmware.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    // A failed download resets the counter and the running flag, so the next click
                    // downloads everything again.
                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setText(R.string.firmware_upgrading_failed)
                    }
                })
            }
            if (mLatestUi != null) {
                NetWorkUtils.download(mLatestUi.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), mLatestUi.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setText(R.string.firmware_upgrading_failed)
                    }
                })
            }
            if (mLatestLanguage != null) {
                NetWorkUtils.download(mLatestLanguage.fileUrl, PathHelper.getDirPath(DownloadDirType.FIRMWARE), mLatestLanguage.fileName, object : HttpProgressCallback<String>() {
                    override fun handleResponse(response: String?) {
                        mDownloaded++
                        checkDownload()
                    }

                    override fun handleProgress(progress: Int) {
                    }

                    override fun handleError(error: String) {
                        mDownloaded = 0
                        mStarted = false
                        progressButton.setText(R.string.firmware_upgrading_failed)
                    }
                })
            }
        } else if(isCanOta) {
            upgrade()
        }
    }

    private fun checkDownload() {
        // Triggers only on the last success: with three steps, the third handleResponse sends the
        // OTA command, and the device answers through onOTA.
        if (mDownloaded == mSteps.size) {
            progressButton.setText(R.string.preparing)
            runIfConnected(false) {
                BleConnector.sendData(BleKey.OTA, BleKeyFlag.UPDATE)
            }
        }
    }

    private val mDfuProgressListener = object : FastDfuProgressCallback {
        override fun onDfuComplete() {
            // Clears the failure flag stored in developer preferences, which onDfuError sets to
            // true.
            SpStore.getDeveloperSp().put("firmware_upgrade_failed", false)
            // With three steps, completions at index 0 and 1 move on to the next step, and
            // completion at index 2 finishes the activity.
            if (mStepsIndex < mSteps.lastIndex) {
                progressButton.setProgress(0f)
                mStepsIndex++
                tvStep.postDelayed({
                    if (!isDestroyed) upgrade()
                }, 2000)
            } else {
                ToastUtils.showLong(R.string.upgrade_successful)
                finish()
            }
        }

        override fun onDfuProgress(percent: Int) {
            // Converts 0–100 to the fraction the button expects, e.g. 45 becomes 0.45.
            progressButton.setProgress(percent / 100f)
        }

        override fun onDfuError(errorCode: Int, message: String?, error: Error?) {
            mStarted = false
            progressButton.setText(R.string.firmware_upgrading_failed)
            SpStore.getDeveloperSp().put("firmware_upgrade_failed", true)
            // After a failure the normal BLE connection is reopened and the button shows the
            // failure, so the user can retry.
            BleConnector.connect(true)
        }

        override fun onDfuErase(errorCode: Int) {
            progressButton.setText(R.string.cache_cleaning)
        }

        override fun onDfuStart() {
            progressButton.setText(R.string.starting)
        }
    }

    override fun onChanged(connState: Any) {
        if (connState is DfuConnection.ConnState) {
            when (connState) {
                // A DFU disconnect marks the upgrade as failed and clears mStarted; READY and
                // other states are only logged.
                DfuConnection.ConnState.DISCONNECTED -> {
                    mStarted = false
                    progressButton.setText(R.string.firmware_upgrading_failed)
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
        // Unregisters the callback added in init so onOTA replies no longer reach this activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onOTA(flag: Boolean) {
            LogUtils.d("onOTA  " + flag)
            // When the device accepts OTA mode, the first DFU step starts after a 4 s delay.
            if (flag) {
                progressButton.postDelayed(
                    {
                    upgrade()
                }, 4000)
            } else {
                // A refusal from the device ends the attempt with the failure text shown on the
                // button.
                mStarted = false
                progressButton.setText(R.string.firmware_upgrading_failed)
            }
        }
    }
}
