/*
 * Draws a grey full ring, then a red arc from the top, clockwise, for the share of time left, with
 * the remaining count as centred text. updateCountdown sets both numbers and redraws.
 */
package com.telnevio.smartv3.view.ecg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The seconds left of a measurement, in a ring that empties as they run out. */
class EcgCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 24 * density
        color = Color.DKGRAY
    }
    private val oval = RectF()

    var remaining = 0
        private set
    private var total = 1

    fun updateCountdown(remaining: Int, total: Int) {
        this.remaining = remaining.coerceAtLeast(0)
        // A negative remaining value shows as 0, and total is kept at 1 or more, so the arc's
        // division never divides by zero.
        this.total = total.coerceAtLeast(1)
        // Screen readers get the count as the view's description.
        contentDescription = this.remaining.toString()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = ring.strokeWidth
        // Insetting by the full stroke width keeps the ring inside the view.
        oval.set(inset, inset, width - inset, height - inset)
        ring.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, ring)
        ring.color = Color.RED
        // For example, 20 of 30 seconds gives a 240° arc.
        canvas.drawArc(oval, -90f, 360f * remaining / total, false, ring)
        canvas.drawText(remaining.toString(), width / 2f, height / 2f - (text.ascent() + text.descent()) / 2, text)
    }
}
