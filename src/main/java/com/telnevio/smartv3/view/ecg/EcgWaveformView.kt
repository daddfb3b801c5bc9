package com.telnevio.smartv3.view.ecg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * An ECG trace: the samples in [-1, 1] (as the waveform filter gives them) drawn left to right, the
 * newest [secondsVisible] seconds at [sampleRate] samples a second while streaming, or a whole
 * recording given by setRawSamples.
 */
class EcgWaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val samples = ArrayList<Float>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
        color = Color.RED
    }
    private val path = Path()
    private var sampleRate = 250
    private var secondsVisible = 6f
    private var amplitudeRatio = 0.8f
    private var glowEnabled = false
    private var streaming = false

    private val capacity: Int
        get() = (sampleRate * secondsVisible).toInt().coerceAtLeast(1)

    fun setSampleRate(rate: Int) {
        sampleRate = rate.coerceAtLeast(1)
    }

    fun setSecondsVisible(seconds: Float) {
        secondsVisible = seconds
    }

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setLineWidthDp(dp: Float) {
        paint.strokeWidth = dp * resources.displayMetrics.density
    }

    /** How much of the half height a sample of 1 reaches. */
    fun setAmplitudeRatio(ratio: Float) {
        amplitudeRatio = ratio
    }

    fun setGlowEnabled(enabled: Boolean) {
        glowEnabled = enabled
    }

    /** The trace is drawn whole each time; there is no drawing animation to turn on. */
    fun setDrawAnimationEnabled(enabled: Boolean) {}

    fun startStreaming() {
        samples.clear()
        streaming = true
        invalidate()
    }

    fun appendSamples(values: FloatArray) {
        values.forEach { samples.add(it) }
        if (streaming && samples.size > capacity) samples.subList(0, samples.size - capacity).clear()
        invalidate()
    }

    /** The samples received so far are shown, and streaming ends. */
    fun requestFlush() {
        streaming = false
        invalidate()
    }

    fun reset() {
        samples.clear()
        streaming = false
        invalidate()
    }

    /** A whole recording of raw samples, scaled so its largest swing fills the amplitude. */
    fun setRawSamples(raw: List<Int>, animate: Boolean = true) {
        val mean = raw.average().toFloat()
        val peak = raw.maxOfOrNull { kotlin.math.abs(it - mean) }?.takeIf { it > 0f } ?: 1f
        samples.clear()
        raw.forEach { samples.add((it - mean) / peak) }
        streaming = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (samples.size < 2 || width == 0) return
        val count = if (streaming) capacity else samples.size
        val dx = width.toFloat() / (count - 1).coerceAtLeast(1)
        val mid = height / 2f
        val amplitude = mid * amplitudeRatio
        path.reset()
        samples.forEachIndexed { i, v ->
            val x = i * dx
            val y = mid - v.coerceIn(-1f, 1f) * amplitude
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        if (glowEnabled) {
            val width = paint.strokeWidth
            val alpha = paint.alpha
            paint.strokeWidth = width * 3
            paint.alpha = 60
            canvas.drawPath(path, paint)
            paint.strokeWidth = width
            paint.alpha = alpha
        }
        canvas.drawPath(path, paint)
    }
}
