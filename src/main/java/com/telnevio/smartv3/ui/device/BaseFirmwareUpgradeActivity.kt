package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * The screen of a firmware upgrade: the latest and the current version, the step under way, a tip, and the
 * button (android:onClick onBottomClick, written by each chip's screen) that starts the upgrade and shows its
 * progress. While an upgrade runs (mStarted) back does not leave the screen.
 */
abstract class BaseFirmwareUpgradeActivity : BaseActivity() {
    var mStarted = false
    var mCurrentVersion = ""
    var mTargetVersion = ""

    @get:JvmName("progressButtonView")
    val progressButton: ProgressButton by lazy { findViewById(R.id.progress_button) }
    val tvLatest: TextView by lazy { findViewById(R.id.tv_latest) }
    val tvCurrent: TextView by lazy { findViewById(R.id.tv_current) }
    val tvStep: TextView by lazy { findViewById(R.id.tv_step) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    val tvSize: TextView by lazy { findViewById(R.id.tv_size) }
    val tvUpdateDesc: TextView by lazy { findViewById(R.id.tv_update_desc) }
    val tvTopTip: TextView? by lazy { findViewById(R.id.tv_top_tip) }

    /** The developer tools' block: the watch and mode, how many watches were upgraded, the transfer speed. */
    val devInfo: View by lazy { findViewById(R.id.dev_info) }
    val tvInfo: TextView by lazy { findViewById(R.id.tv_info) }
    val tvAlreadyOta: TextView by lazy { findViewById(R.id.tv_already_ota) }
    val tvSpeed: TextView by lazy { findViewById(R.id.tv_speed) }

    fun getProgressButton(): ProgressButton = progressButton

    override fun layoutId(): Int = R.layout.activity_firmware_upgrade

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.firmware_upgrade)
        progressButton.showText(R.string.device_upgrade)
    }

    /** After an upgrade: the watch now runs [version]. */
    fun updateDeviceInfo(version: String) {
        BleCache.putString(BleKey.FIRMWARE_VERSION, version)
        mCurrentVersion = version
    }

    /** Records the outcome of the upgrade from mCurrentVersion to mTargetVersion: "0" done, "-1" failed. */
    fun uploadOtaRecord(code: String, extra: String = "") {
        LogUtils.d("OTA $mCurrentVersion -> $mTargetVersion: $code $extra")
    }

    /** Records that a firmware file was downloaded. */
    fun uploadDownloadInfo(url: String, fileName: String) {
        LogUtils.d("OTA download $fileName from $url")
    }

    /** Opened by an automatic upgrade (extra isAutoUpdate): a failure closes the screen instead of offering a retry. */
    @get:JvmName("autoUpdate")
    val isAutoUpdate: Boolean by lazy { intent.getBooleanExtra("isAutoUpdate", false) }

    fun isAutoUpdate(): Boolean = isAutoUpdate

    /** Whether the watch is connected again when the screen closes; a screen that reconnects by itself says no. */
    open fun isNeedLaunch(): Boolean = true

    override fun onDestroy() {
        if (isNeedLaunch() && !BleConnector.isAvailable() && BleConnector.isBound()) BleConnector.launch()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    override fun onHandleBackPressed() {
        if (mStarted) {
            ToastUtils.showShort(R.string.device_upgrade_tip)
            return
        }
        super.onHandleBackPressed()
    }
}
