/*
 * Applies a fixed style to an ECG strip and loads its samples in one pass. Colours come from
 * resources through the context, and the grid line colours depend on the grid style. One signal
 * check drives the waveform, the axis seconds and the sample count, so the three agree. Refresh
 * runs after every setter.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import androidx.core.content.ContextCompat
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.EcgGridStyle
import com.telnevio.smartv3.view.ecg.EcgWaveformStripLayout

/**
 * 配置 EcgWaveformStripLayout 的网格、波形与时间轴；样本数不足时清空波形。
 */
object EcgStripConfigurer {

    const val SMALL_STEP_DP = 2.2f
    const val BOLD_EVERY = 5
    const val LINE_WIDTH_DP = 2f
    const val AMPLITUDE_RATIO = 0.65f
    const val MIN_SAMPLE_COUNT = 30

    fun configureStrip(
        context: Context,
        strip: EcgWaveformStripLayout,
        samples: List<Int>,
        gridStyle: EcgGridStyle,
        axisHeightDp: Float
    ) {
        strip.setAxisHeightDp(axisHeightDp)
        // Each child view is reached by a safe call, so a missing one is skipped.
        strip.gridView?.apply {
            setSmallStepDp(SMALL_STEP_DP)
            setBoldEvery(BOLD_EVERY)
            setGridBgColor(ContextCompat.getColor(context, R.color.ecg_panel_bg))
            // CARD takes the paper line colours, and every other style takes the panel ones.
            setGridLineColor(
                ContextCompat.getColor(
                    context,
                    if (gridStyle == EcgGridStyle.CARD) R.color.ecg_paper_line else R.color.ecg_panel_line
                )
            )
            setGridBoldLineColor(
                ContextCompat.getColor(
                    context,
                    if (gridStyle == EcgGridStyle.CARD) R.color.ecg_paper_bold_line else R.color.ecg_panel_bold_line
                )
            )
        }
        strip.waveformView?.apply {
            setLineColor(ContextCompat.getColor(context, R.color.ecg_v3_waveform_color))
            setLineWidthDp(LINE_WIDTH_DP)
            setAmplitudeRatio(AMPLITUDE_RATIO)
            setGlowEnabled(false)
            setDrawAnimationEnabled(false)
        }
        // With 29 samples hasSignal is false, so the waveform is reset and the axis and the count
        // are both set to 0.
        val hasSignal = samples.size >= MIN_SAMPLE_COUNT
        strip.waveformView?.apply {
            if (hasSignal) {
                setRawSamples(samples, animate = false)
            } else {
                reset()
            }
        }
        strip.axisView?.totalSeconds = if (hasSignal) SamplePager.sectionOf(samples.size) else 0
        strip.sampleCount = if (hasSignal) samples.size else 0
        strip.refresh()
    }
}
