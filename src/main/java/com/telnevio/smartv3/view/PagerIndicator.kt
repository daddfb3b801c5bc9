/*
 * Draws a row of dots with one highlighted, and while scanning moves the highlight on one dot
 * every 400 ms. The step runnable reposts itself only while scanning is set. setScanning first
 * removes any queued step, so at most one chain runs, and turning scanning off puts the highlight
 * back on the first dot. Detaching drops the queued step.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots; while scanning (setScanning(true)) the highlighted dot walks along it. */
class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val count = 3
    private var current = 0
    private var scanning = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val step = object : Runnable {
        override fun run() {
            // Wraps around: with 3 dots the highlight goes 0, 1, 2, 0.
            current = (current + 1) % count
            invalidate()
            if (scanning) postDelayed(this, 400L)
        }
    }

    fun setScanning(scanning: Boolean) {
        this.scanning = scanning
        removeCallbacks(step)
        if (scanning) postDelayed(step, 400L) else current = 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        // Wants 16 dp per dot by 12 dp, which is 48 by 12 dp for 3 dots (144 by 36 px at density
        // 3), then lets the parent's specs adjust it.
        setMeasuredDimension(resolveSize((count * 16 * d).toInt(), widthMeasureSpec), resolveSize((12 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val gap = width.toFloat() / count
        val r = minOf(gap, height.toFloat()) / 4f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.rgb(0x2F, 0x80, 0xED) else Color.LTGRAY
            canvas.drawCircle(gap * i + gap / 2f, height / 2f, r, paint)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
