/*
 * Splits the width into totalSeconds equal steps. At each step boundary it draws a 4 px tick just
 * above the text band and a label such as "3s".
 */
package com.telnevio.smartv3.view.ecg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The seconds under an ECG strip: a mark and its number for each of [totalSeconds], along the bottom. */
class EcgTimeAxisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 10 * resources.displayMetrics.scaledDensity
    }

    var totalSeconds = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (totalSeconds <= 0 || width == 0) return
        val step = width.toFloat() / totalSeconds
        // The range is inclusive: 6 seconds on 600 px give 7 ticks, 100 px apart, with the last on
        // the right edge.
        for (second in 0..totalSeconds) {
            canvas.drawLine(second * step, height - paint.textSize - 4, second * step, height - paint.textSize, paint)
            // Each label is shifted left only as far as needed to end within the width, which
            // pulls the last one inside.
            canvas.drawText("${second}s", (second * step).coerceAtMost(width - paint.measureText("${second}s")), height - 2f, paint)
        }
    }
}
