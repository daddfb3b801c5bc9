/*
 * Draws a ring in the square centred in the view: a faint full circle as the track, then an opaque
 * arc from the top, clockwise, for the share of the goal reached, with the step count in the
 * middle. Stroke and text scale with the smaller side on each draw.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled by the day's steps against the step goal, with the step count in its middle. */
class StepProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var steps = 0
    private var share = 0f
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; color = Color.rgb(0x2E, 0xB8, 0x72) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }
    private val oval = RectF()

    fun setStepProgress(steps: Int, goal: Int) {
        this.steps = steps
        // For example, 7,500 of 10,000 gives 0.75. Any count over the goal stays at 1, and a goal
        // of 0 or less shows an empty ring.
        share = if (goal > 0) (steps.toFloat() / goal).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        ring.strokeWidth = size / 12f
        // Insetting by half the stroke keeps the ring's outer edge inside the square.
        val inset = ring.strokeWidth / 2f
        oval.set((width - size) / 2f + inset, (height - size) / 2f + inset, (width + size) / 2f - inset, (height + size) / 2f - inset)
        ring.alpha = 50
        canvas.drawArc(oval, 0f, 360f, false, ring)
        ring.alpha = 255
        canvas.drawArc(oval, -90f, 360f * share, false, ring)
        text.textSize = size / 6f
        canvas.drawText(steps.toString(), width / 2f, height / 2f + text.textSize / 3f, text)
    }
}
