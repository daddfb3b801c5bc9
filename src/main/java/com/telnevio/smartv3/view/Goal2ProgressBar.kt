/*
 * Draws three concentric rings, each a faint full track under an opaque arc that starts at the top
 * and sweeps clockwise by its share. The set*Progress methods store value over goal, clamped to
 * 0..1, in shares and redraw; onDraw sizes every ring from the smaller side of the view.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Three rings, outside in: steps, calories and distance, each filled by its share of the goal. */
class Goal2ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val shares = floatArrayOf(0f, 0f, 0f)
    private val colors = intArrayOf(Color.rgb(0x2E, 0xB8, 0x72), Color.rgb(0xF5, 0x7C, 0x1F), Color.rgb(0x2F, 0x80, 0xED))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val oval = RectF()

    fun setStepProgress(value: Int, goal: Int) = set(0, value.toFloat(), goal.toFloat())

    fun setCalorieProgress(value: Int, goal: Int) = set(1, value.toFloat(), goal.toFloat())

    fun setDistanceProgress(value: Int, goal: Int) = set(2, value.toFloat(), goal.toFloat())

    private fun set(ring: Int, value: Float, goal: Float) {
        // A goal of 0 or less gives an empty ring instead of dividing by it; e.g. 7500 of 10000
        // gives 0.75, and 12000 of 10000 is clamped to 1.
        shares[ring] = if (goal > 0f) (value / goal).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size / 14f
        paint.strokeWidth = stroke
        for (ring in 0..2) {
            // Each ring moves in by 1.5 strokes, leaving half a stroke of gap; on a 280 px view
            // the stroke is 20, so the insets are 10, 40 and 70.
            val inset = stroke / 2f + ring * stroke * 1.5f
            oval.set((width - size) / 2f + inset, (height - size) / 2f + inset, (width + size) / 2f - inset, (height + size) / 2f - inset)
            paint.color = colors[ring]
            paint.alpha = 50
            canvas.drawArc(oval, 0f, 360f, false, paint)
            paint.alpha = 255
            // -90 degrees is the top of the ring, and the sweep is 360 times the share.
            canvas.drawArc(oval, -90f, 360f * shares[ring], false, paint)
        }
    }
}
