/*
 * Draws a polyline through one point per band, each point centred in an equal slice of the width.
 * setData and setFreqs store copies, so the caller's later edits to its arrays do not show.
 * setBandValue changes a single point in place.
 */
package com.telnevio.smartv3.otherdevice.jl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** The equalizer's curve: a point for each band's gain (-12 to 12 dB, bottom to top) across the width. */
class EqWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var mValues = IntArray(0)
    private var mFreqs = IntArray(0)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1565C0")
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setData(values: IntArray) {
        mValues = values.copyOf()
        invalidate()
    }

    fun setFreqs(freqs: IntArray) {
        mFreqs = freqs.copyOf()
        invalidate()
    }

    /**
     * Indexes outside the current values are ignored, so this does nothing before setData.
     */
    fun setBandValue(index: Int, value: Byte) {
        if (index !in mValues.indices) return
        mValues[index] = value.toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mValues.isEmpty()) return
        // With 4 bands on a 400 px view, step is 100 and the points sit at x 50, 150, 250 and 350.
        val step = width.toFloat() / mValues.size
        val path = Path()
        mValues.forEachIndexed { i, gain ->
            val x = step * (i + 0.5f)
            // A gain of 0 sits at mid-height, and ±12 dB sits one stroke width from the edge. On a
            // 100 px view, 12 gives y 4, -12 gives y 96 and 0 gives y 50.
            val y = height / 2f - gain / 12f * (height / 2f - mPaint.strokeWidth)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, mPaint)
    }
}
