/*
 * Fills the ECG card from EcgMeasurementStore. bindView finds the views and styles the grid and
 * waveform once. initView takes the last measurement in today's range and shows its time, value
 * and samples, or the empty panel if there is none. onEcgChanged reruns initView on every
 * READ_ECG_REALTIME_CHANGE event, so bindView must have run first, because initView reads the
 * lateinit views that bindView assigns.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.EcgMeasurementStore
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.setCornerRadius
import com.telnevio.smartv3.view.ecg.EcgGridView
import com.telnevio.smartv3.view.ecg.EcgWaveformView
import java.util.Date

/**
 * ECG status card.
 * Shows the latest ECG measurement of the day: time, value and waveform.
 * Hosts [EcgGridView] background + [EcgWaveformView] static line.
 */
class Electrocardiogram3Item : BaseDslItem() {

    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    private lateinit var ecgGrid: EcgGridView
    private lateinit var waveformView: EcgWaveformView
    private lateinit var mContext: Context
    /**
     * Day window from getPeriodRange, refreshed in initView so the lookup follows the current day.
     */
    private var range = longArrayOf(0, 0)
    override val initEvent = true

    override fun bindView(itemHolder: DslViewHolder) {
        range = TimeFormatUtil.getPeriodRange(period = TimePeriod.DAY)

        tvTime = itemHolder.v<TextView>(R.id.hrLastTime)!!
        tvValue = itemHolder.v<TextView>(R.id.hrLastValue)!!
        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!
        ecgGrid = itemHolder.v<EcgGridView>(R.id.ecgGrid)!!
        waveformView = itemHolder.v<EcgWaveformView>(R.id.ecgWaveform)!!

        mContext = tvTime.context

        // Styling is applied once per bind; initView only changes the waveform's samples.
        ecgGrid.setSmallStepDp(GRID_SMALL_STEP_DP)
        ecgGrid.setBoldEvery(GRID_BOLD_EVERY)
        ecgGrid.setGridBgColor(ContextCompat.getColor(mContext, R.color.ecg_panel_bg))
        ecgGrid.setGridLineColor(ContextCompat.getColor(mContext, R.color.ecg_paper_line))
        ecgGrid.setGridBoldLineColor(ContextCompat.getColor(mContext, R.color.ecg_paper_bold_line))

        waveformView.setLineColor(ContextCompat.getColor(mContext, R.color.ecg_v3_waveform_color))
        waveformView.setLineWidthDp(WAVE_LINE_WIDTH_DP)
        waveformView.setAmplitudeRatio(WAVE_AMPLITUDE_RATIO)
        // glow 关闭
        waveformView.setGlowEnabled(false)
        // Animation is turned off here, and setRawSamples is also called with animate = false.
        waveformView.setDrawAnimationEnabled(false)
    }

    override fun initView() {
        range = TimeFormatUtil.getPeriodRange(period = TimePeriod.DAY)
        val measurement = EcgMeasurementStore.lastInRange(range[0], range[1])
        // When today's window has no measurement, the data panel is hidden, so text and waveform
        // left from an earlier day stay out of view.
        if (measurement == null) {
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            tvTime.text = TimeFormatUtil.getTimeFormat().format(Date(measurement.mTime))
            tvValue.text = measurement.mValue.toString()

            val samples = measurement.mECGData
            // Fewer than MIN_SAMPLES (30) samples reset the waveform instead of drawing it. A
            // 12-sample record still shows its time and value, over a reset waveform.
            if (samples.size >= MIN_SAMPLES) {
                waveformView.setRawSamples(samples, animate = false)
            } else {
                waveformView.reset()
            }
        }
    }

    /**
     * Every READ_ECG_REALTIME_CHANGE post triggers a full reload, and the payload is unused.
     */
    @Subscribe(tag = "READ_ECG_REALTIME_CHANGE")
    fun onEcgChanged(data: Any) {
        LogUtils.v("onEcgChanged")
        initView()
    }

    override fun layoutId(): Int = R.layout.v2_status_item_electrocardiogram

    /**
     * Grid step and line width are in dp, the amplitude ratio is a fraction, and MIN_SAMPLES is
     * the lower bound that initView checks.
     */
    companion object {
        private const val GRID_SMALL_STEP_DP = 2.2f
        private const val GRID_BOLD_EVERY = 5
        private const val WAVE_LINE_WIDTH_DP = 2.0f
        private const val WAVE_AMPLITUDE_RATIO = 0.65f
        private const val MIN_SAMPLES = 30
    }
}
