package com.telnevio.smartv3.view.segmentedbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.mltcode.paycertificationapi.GlucoseSegment

/**
 * A horizontal bar of coloured segments, each as wide as its share of the whole range, with a marker
 * at the value (setValue) or in the middle of one segment (setValueSegment).
 */
class SegmentedBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val segments = ArrayList<GlucoseSegment>()
    private var valueSegment = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var value: Float = 0f
        set(v) {
            field = v
            valueSegment = -1
            invalidate()
        }

    fun setSegments(segments: List<GlucoseSegment>) {
        this.segments.clear()
        this.segments.addAll(segments)
        invalidate()
    }

    fun setValueSegment(index: Int) {
        valueSegment = index
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((24 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        if (segments.isEmpty() || width == 0) return
        val min = segments.minOf { it.minValue }
        val max = segments.maxOf { it.maxValue }
        val span = (max - min).takeIf { it > 0f } ?: 1f
        val barTop = height * 0.4f
        val barBottom = height * 0.8f
        fun x(v: Float) = paddingLeft + (width - paddingLeft - paddingRight) * ((v - min) / span).coerceIn(0f, 1f)
        for (segment in segments) {
            paint.color = segment.color
            rect.set(x(segment.minValue), barTop, x(segment.maxValue), barBottom)
            canvas.drawRect(rect, paint)
        }
        val markerValue = segments.getOrNull(valueSegment)?.let { (it.minValue + it.maxValue) / 2f } ?: value
        val mx = x(markerValue)
        paint.color = Color.DKGRAY
        canvas.drawCircle(mx, barTop / 2f, barTop / 3f, paint)
    }
}
