package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.component.BleConnector

/**
 * The screen of a repair (firmware, UI, language or GPS files written again): the file's name and size, a tip,
 * and the progress of the writing. While a repair runs (mStarted) back does not leave the screen.
 */
abstract class BaseFirmwareRepairActivity : BaseActivity() {
    var mStarted = false

    val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    val tvSize: TextView by lazy { findViewById(R.id.tv_size) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val dfuProgress: ProgressButton by lazy { findViewById(R.id.dfu_progress) }

    override fun layoutId(): Int = R.layout.activity_firmware_repair

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.firmware_repair)
    }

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
