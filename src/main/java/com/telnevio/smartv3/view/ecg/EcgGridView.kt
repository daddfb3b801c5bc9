package com.telnevio.smartv3.view.ecg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * ECG paper: a background with a line every [smallStepDp] and a bold line every [boldEvery] small
 * cells, drawn behind an [EcgWaveformView].
 */
class EcgGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val linePaint = Paint().apply { color = Color.LTGRAY }
    private val boldPaint = Paint().apply { color = Color.GRAY }
    private var smallStepDp = 2f
    private var boldEvery = 5

    fun setSmallStepDp(dp: Float) {
        smallStepDp = dp
        invalidate()
    }

    fun setBoldEvery(cells: Int) {
        boldEvery = cells.coerceAtLeast(1)
        invalidate()
    }

    fun setGridBgColor(color: Int) = setBackgroundColor(color)

    fun setGridLineColor(color: Int) {
        linePaint.color = color
        invalidate()
    }

    fun setGridBoldLineColor(color: Int) {
        boldPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = smallStepDp * resources.displayMetrics.density
        if (step <= 0f) return
        var i = 0
        while (i * step <= width) {
            canvas.drawLine(i * step, 0f, i * step, height.toFloat(), if (i % boldEvery == 0) boldPaint else linePaint)
            i++
        }
        i = 0
        while (i * step <= height) {
            canvas.drawLine(0f, i * step, width.toFloat(), i * step, if (i % boldEvery == 0) boldPaint else linePaint)
            i++
        }
    }
}
