/*
 * Downloads a language package described by a stored ExtraPackageData record and streams it to the
 * connected device over BLE, showing size, progress and status text on screen. initView starts the
 * download, a successful download calls upgrade to send the file as a LANGUAGE_FILE stream, and
 * mBleHandleCallback reports progress, completion or failure. The mStarted flag is shared by all
 * these paths: it is set while a download or stream runs, which blocks back navigation, and it is
 * cleared on failure so a tap on the tip text starts the stream again (or, after a failed
 * download, downloads the package again). The callback is registered in init and removed in
 * onDestroy, which also deletes the stored package record.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PrefsHolder
import com.android.mltcode.paycertificationapi.ResStrings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.Languages
import java.io.File

class LanguageRepairSmaActivity : BaseFirmwareRepairActivity() {

    //    语言packet数据
    private val mLanguageData: ExtraPackageData =
        Gson().fromJson(PrefsHolder.objectEditorSp.getString(ExtraPackageData::class.java.name), ExtraPackageData::class.java)
            ?: ExtraPackageData::class.java.newInstance()

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean, stage: Int, total: Int, current: Int, bleKey: BleKey
        ) {
            if (success) {
                // Progress is a fraction from 0 to 1; for example, 512 of 2048 bytes gives 0.25.
                dfuProgress.progress = current.toFloat() / total
                // On the last chunk the package type is saved as the chosen language. When the
                // switch allows it, the device is told to use that type, read back with the system
                // language code as the default.
                if (total == current) {
                    if (DeviceCapabilities.isNotExcludedRealtekPrototype()) {
                        PrefsHolder.developerSp.put("SWITCH_LANGUAGE_CODE", mLanguageData.type)
                        BleConnector.sendInt8(BleKey.LANGUAGE, BleKeyFlag.UPDATE, PrefsHolder.developerSp.getInt("SWITCH_LANGUAGE_CODE", Languages.languageToCode()))
                    }
                    finish()
                }
            } else {
                // The cached stream entry is dropped so a retry starts fresh, and clearing
                // mStarted lets both back and tap-to-retry work again.
                BleCache.remove(BleKey.LANGUAGE_FILE)
                mStarted = false
                tvTip.setText(ResStrings.strings.failedTip())
            }
        }

        override fun onSessionStateChange(active: Boolean) {
            if (!active) {
                // Losing the BLE session counts as a failed transfer.
                BleCache.remove(BleKey.LANGUAGE_FILE)
                mStarted = false
                tvTip.setText(ResStrings.strings.failedTip())
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only timeouts for the language stream are handled; other keys are ignored here.
            if (bleKey == BleKey.LANGUAGE_FILE) {
                BleCache.remove(BleKey.LANGUAGE_FILE)
                mStarted = false
                tvTip.setText(ResStrings.strings.failedTip())
            }
        }

    }

    private fun downloadLanguagePage() {
        NetWorkUtils.download(mLanguageData.fileUrl, PathHelper.downloadDir(DownloadDirType.LANGUAGE),
            mLanguageData.fileName, object : HttpProgressCallback<String>() {
                override fun handleResponse(value: String?) {
                    upgrade()
                }

                override fun handleError(error: String) {
                    // The flag is cleared and the failure is shown; a tap then downloads the
                    // package again before streaming it.
                    mStarted = false
                    tvTip.setText(ResStrings.strings.failedTip())
                    tvTip.setOnClickListener {
                        if (!mStarted) {
                            mStarted = true
                            tvTip.setText(R.string.downloading)
                            downloadLanguagePage()
                        }
                    }
                }

                override fun handleProgress(progress: Int) {
                }
            })
    }

    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // Reads from the same LANGUAGE directory type that the download wrote into.
        BleConnector.sendStream(BleKey.LANGUAGE_FILE, File(PathHelper.dirPath(DownloadDirType.LANGUAGE), mLanguageData.fileName))
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(mArg1)
        tvName.text = mArg0
        tvSize.text = ConvertUtils.byte2FitMemorySize(mLanguageData.fileSize)
        tvTip.setText(R.string.preparing)
        // A tap does nothing while mStarted is set, and the flag is set just below, so taps during
        // the download are ignored.
        tvTip.setOnClickListener {
            if (!mStarted) {
                upgrade()
            }
        }

        mStarted = true
        tvTip.setText(R.string.downloading)
        downloadLanguagePage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sets the flag again once the window is attached, so back stays blocked while the
        // download runs.
        mStarted = true
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Removes the stored record so a later launch does not reuse this package.
        PrefsHolder.objectEditorSp.remove(ExtraPackageData::class.java.name)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        if (mStarted) return
        super.onHandleBackPressed()
    }

}
