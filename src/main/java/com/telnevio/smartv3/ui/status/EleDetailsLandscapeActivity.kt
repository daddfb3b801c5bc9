/*
 * Shows one stored ECG measurement full-screen in landscape. init reads a start and end time from
 * the launching intent and looks the record up in EcgMeasurementStore. initView and the
 * title-button handler then use that stored record. initView closes the screen when no record was
 * found, and otherwise fills the title, heart rate, waveform strip and parameter block. The right
 * title button saves a report image on a later main-thread pass, with toasts for progress and
 * outcome.
 */
package com.telnevio.smartv3.ui.status

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EcgParamsHelper
import com.android.mltcode.paycertificationapi.EcgReportRenderer
import com.android.mltcode.paycertificationapi.EcgStripConfigurer
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.EcgMeasurement
import com.telnevio.smartv3.model.EcgMeasurementStore
import com.telnevio.smartv3.util.EcgGridStyle
import com.telnevio.smartv3.view.ecg.EcgWaveformStripLayout
import com.telnevio.smartv3.view.text.PFMedium
import java.text.DateFormat
import java.util.Date

/**
 * 横屏心电波形详情页，数据取自 [EcgMeasurementStore]（单条 [EcgMeasurement]）。
 */
class EleDetailsLandscapeActivity : BaseActivity() {

    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val tvHr by lazy { findViewById<TextView>(R.id.ele_landscape_hr) }
    private val waveformStrip by lazy { findViewById<EcgWaveformStripLayout>(R.id.ele_landscape_strip) }
    private val paramBlock by lazy { findViewById<View>(R.id.ecg_param_block) }

    private var mMeasurement: EcgMeasurement? = null

    override fun layoutId(): Int = R.layout.activity_electrocardiogram_details_landscape

    override fun init(savedInstanceState: Bundle?) {
        /* 强制横屏 */
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Missing extras default to 0L, and those zeros are passed to the store lookup unchanged.
        val time = intent.getLongExtra("extra_ecg_time", 0L)
        val end = intent.getLongExtra("extra_ecg_end_time", 0L)
        mMeasurement = EcgMeasurementStore.at(time, end)
    }

    override fun initView() {
        // The download icon is set up before the null check, so it is configured even when the
        // screen then closes.
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_ecg_download)
        val m = mMeasurement
        // With no matching record there is nothing to draw, so the activity finishes instead of
        // showing empty views.
        if (m == null) {
            finish()
            return
        }
        renderRecord(m)
    }

    private fun renderRecord(m: EcgMeasurement) {
        abhTitleCenter.text = formatTime(m.mTime)
        tvHr.text = getString(R.string.ecg_detail_avg_hr_format, m.mValue)
        // The strip and the parameter block both read the same mECGData, and the strip draws with
        // the panel grid style and a 16 dp axis height.
        EcgStripConfigurer.configureStrip(this, waveformStrip, m.mECGData, EcgGridStyle.PANEL, AXIS_HEIGHT_DP)
        EcgParamsHelper.bindParams(paramBlock, this, m.mECGData)
    }

    private fun formatTime(ms: Long): String {
        // Formats in the default locale and time zone, with MEDIUM style for both date and time.
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
        return df.format(Date(ms))
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        val m = mMeasurement ?: return
        // A record without a waveform cannot give a report image, so the user is told and nothing
        // is saved.
        if (!m.hasWaveform) {
            ToastUtils.showShort(getString(R.string.ecg_record_save_no_waveform))
            return
        }
        ToastUtils.showShort(getString(R.string.ecg_record_saving))
        // 延后到界面消息队列中再导出报告图片
        val root = window.decorView
        // Posting to the decor view queues the save as a later message on the main thread, after
        // this handler returns.
        root.post {
            val file = EcgReportRenderer.saveReport(this, m)
            // This fallback text is used only in the log line, while the toast picks the failure
            // string separately.
            val path = file?.absolutePath ?: "失败"
            LogUtils.d("心电图报告图片已保存：$path")
            ToastUtils.showShort(
                getString(
                    if (file != null) R.string.ecg_record_save_success else R.string.ecg_record_save_fail,
                ),
            )
        }
    }

    companion object {
        private const val AXIS_HEIGHT_DP = 16f
    }
}
