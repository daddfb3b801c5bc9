/*
 * Fills an ECG parameter panel from raw samples. Only the QRS duration and direction are computed:
 * computeQrs filters the signal and finds the largest absolute peak. It then walks outwards until
 * the amplitude falls below 18% of that peak. The width of that region gives the duration at a
 * fixed 180 samples per second. QTc, QRS amplitude and ST amplitude are always shown as
 * placeholders.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.view.View
import android.widget.TextView

import com.telnevio.smartv3.R

import kotlin.math.abs

object EcgParamsHelper {

    const val SEARCH_WINDOW = 40
    const val MIN_SAMPLE_COUNT = 200
    const val PEAK_RATIO = 0.18f
    const val MIN_PEAK_AMPLITUDE = 0.15f

    data class Qrs(
        val durationMs: Int?,
        val upward: Boolean?
    )

    /**
     * Every view lookup is null-safe, so a layout may leave out any of these fields.
     */
    fun bindParams(root: View, context: Context, samples: List<Int>) {
        val placeholder = context.getString(R.string.ecg_param_placeholder)

        val sampleRateView = root.findViewById<TextView>(R.id.ecg_param_sample_rate)
        sampleRateView?.text = context.getString(
            R.string.ecg_param_sample_rate,
            180
        )

        /**
         * Short recordings skip analysis and show placeholders for duration and axis.
         */
        val qrs = if (samples.size >= MIN_SAMPLE_COUNT) computeQrs(samples) else Qrs(null, null)

        root.findViewById<TextView>(R.id.ecg_param_qtc)?.text =
            context.getString(R.string.ecg_param_qtc, placeholder)
        root.findViewById<TextView>(R.id.ecg_param_qrs_amp)?.text =
            context.getString(R.string.ecg_param_qrs_amp, placeholder)

        root.findViewById<TextView>(R.id.ecg_param_qrs_dur)?.let { view ->
            val duration = qrs.durationMs?.let {
                context.getString(R.string.ecg_param_millisecond, it)
            } ?: placeholder
            view.text = context.getString(R.string.ecg_param_qrs_dur, duration)
        }

        root.findViewById<TextView>(R.id.ecg_param_qrs_axis)?.let { view ->
            val axis = when (qrs.upward) {
                true -> context.getString(R.string.ecg_param_qrs_up)
                false -> context.getString(R.string.ecg_param_qrs_down)
                null -> placeholder
            }
            view.text = context.getString(R.string.ecg_param_qrs_axis, axis)
        }

        root.findViewById<TextView>(R.id.ecg_param_st_amp)?.text =
            context.getString(R.string.ecg_param_st_amp, placeholder)
    }

    fun computeQrs(samples: List<Int>): Qrs {
        val signal = WaveformFilter.filterWithMinScale(samples)
        // The size is checked again because filtering can return fewer samples than it was given.
        if (signal.size < MIN_SAMPLE_COUNT) return Qrs(null, null)

        // locate the sample with the largest absolute amplitude
        var peakIndex = 0
        var peakValue = 0f
        for (i in signal.indices) {
            val value = abs(signal[i])
            if (value > peakValue) {
                peakValue = value
                peakIndex = i
            }
        }
        // A flat or near-zero signal has no usable complex, so both results stay null.
        if (peakValue < MIN_PEAK_AMPLITUDE) return Qrs(null, null)

        // walk outwards from the peak until the amplitude drops below the threshold
        val threshold = peakValue * PEAK_RATIO
        var start = peakIndex
        // The walk goes at most 40 samples from the peak and stops at index 0.
        while (start > peakIndex - SEARCH_WINDOW && start > 0) {
            if (abs(signal[start]) < threshold) break
            start--
        }

        var end = peakIndex
        while (end < peakIndex + SEARCH_WINDOW && end < signal.size - 1) {
            if (abs(signal[end]) < threshold) break
            end++
        }

        // Adding 1 here and subtracting 1 below drops the sample at which each walk stopped.
        val qrsStart = (start + 1).coerceIn(0, signal.size - 1)
        val qrsEnd = (end - 1).coerceIn(0, signal.size - 1)
        // An empty or one-sample region gives no duration.
        if (qrsEnd <= qrsStart) return Qrs(null, null)

        val durationMs =
            ((qrsEnd - qrsStart) / 180f * 1000f).toInt()

        // Starting both at zero means maxVal holds only positive swings and minVal only negative
        // ones.
        var maxVal = 0f
        var minVal = 0f
        for (i in qrsStart..qrsEnd) {
            val value = signal[i]
            if (value > maxVal) maxVal = value
            if (value < minVal) minVal = value
        }
        // Upward when the positive swing is at least as large as the negative one, so a tie counts
        // as upward.
        val upward = if (maxVal >= -minVal) true else false

        return Qrs(durationMs, upward)
    }
}
