/*
 * Streams a font file to the connected device over BLE while showing its size, a status tip and a
 * progress bar. The source comes from mArg0: the default bundled asset when it is empty, a URI
 * when it contains "file" or "content", and otherwise an asset name under firmware_font. initView
 * measures the file and starts upgrade at once. The callback moves the progress bar and closes the
 * screen when the transfer completes. On failure it clears mStarted, so a tap on the tip retries,
 * and while mStarted is set the back key is ignored.
 */
package com.telnevio.smartv3.ui.me

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResStrings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseFirmwareRepairActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import kotlin.random.Random

class DeveloperFontRepairRSmaActivity : BaseFirmwareRepairActivity() {
    /**
     * Registered in init and removed in onDestroy. Both failure paths reset state the same way:
     * mStarted is cleared, the tip shows the error, and the cached FONT_FILE entry is dropped.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.FONT_FILE) {
                mStarted = false
                tvTip.text = ResStrings.errorTip()
                BleCache.remove(BleKey.FONT_FILE)
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            errorCode: Int,
            total: Int,
            progress: Int,
            key: BleKey
        ) {
            if (success) {
                // progress is converted to Float before dividing, so 512 of 2048 gives 0.25 rather
                // than integer 0.
                dfuProgress.progress = progress.toFloat() / total
                // Equality marks the last chunk, and onDestroy then does the BLE teardown.
                if (total == progress) {
                    finish()
                }
            } else {
                LogUtils.e("FirmwareUpgradeRActivity onError: status=$success, errorCode=$errorCode")
                mStarted = false
                tvTip.text = ResStrings.errorTip()
                BleCache.remove(BleKey.FONT_FILE)
            }
        }
    }

    companion object {
        private const val FIRMWARE_FONT_DIR = "firmware_font"
    }

    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // Open a temporary session when the device is not bound yet
        if (!BleConnector.isBound()) {
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
        }
        if (TextUtils.isEmpty(mArg0)) {
            LogUtils.d("android_asset def file -> $mArg0")
            BleConnector.sendStream(
                BleKey.FONT_FILE,
                assets.open(FIRMWARE_FONT_DIR + "/" + DeviceCapabilities.getFontFileName())
            )
        } else {
            // The match is on the substring anywhere in the string, not on the scheme. Any other
            // value is treated as a file name relative to firmware_font.
            if (mArg0!!.contains("file") || mArg0!!.contains("content")) {
                LogUtils.d("file -> $mArg0")
                // If the resolver returns null, nothing is sent.
                contentResolver.openInputStream(Uri.parse(mArg0))?.let {
                    BleConnector.sendStream(
                        BleKey.FONT_FILE,
                        it
                    )
                }
            } else {
                LogUtils.d("android_asset file -> $mArg0")
                BleConnector.sendStream(
                    BleKey.FONT_FILE,
                    assets.open(FIRMWARE_FONT_DIR + "/" + mArg0)
                )
            }
        }
    }

    override fun init(bundle: Bundle?) {
        // Binding stays off only while this screen lives; onDestroy sets it back to true.
        BleConnector.needBind = false
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        LogUtils.d("mArg0 -> $mArg0")
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.font_repair)
        tvName.text = "Full Font"
        // The shown size is available() on a freshly opened stream, or 0 when the URI stream is
        // null.
        val l = if (TextUtils.isEmpty(mArg0)) {
            assets.open(FIRMWARE_FONT_DIR + "/" + DeviceCapabilities.getFontFileName()).use { it.available() }
                .toLong()
        } else {
            if (mArg0!!.contains("file") || mArg0!!.contains("content")) {
                contentResolver.openInputStream(Uri.parse(mArg0))?.use { it.available() }?.toLong() ?: 0L
            } else {
                assets.open(FIRMWARE_FONT_DIR + "/" + mArg0).use { it.available() }.toLong()
            }
        }
        tvSize.text = ConvertUtils.byte2FitMemorySize(l)
        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            if (!mStarted) {
                upgrade()
            }
        }
        // Because the transfer starts here, the tap listener only matters once a failure has
        // cleared mStarted.
        upgrade()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This sets mStarted again when the window attaches, so back stays blocked from then on.
        mStarted = true
    }

    override fun onDestroy() {
        BleConnector.needBind = true
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleConnector.closeConnection(true)
        BleCache.remove(BleKey.FONT_FILE)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        // This swallows back presses during a transfer, so the stream is not cut off by leaving
        // the screen.
        if (mStarted) {
            return
        }
        super.onHandleBackPressed()
    }
}
