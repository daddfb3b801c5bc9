/*
 * Draws a row of coloured segments across the view's padded width and a round marker above the
 * bar. onDraw places every segment bound on one linear scale, from the lowest lower bound to the
 * highest upper bound. The marker sits either at value on that scale or, after setValueSegment, in
 * the middle of the chosen segment. Setting value clears the chosen segment again, so each marker
 * mode replaces the other.
 */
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
    /**
     * -1 means no segment is chosen, and the marker then follows value.
     */
    private var valueSegment = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var value: Float = 0f
        /**
         * The JVM name avoids a clash with the explicit setValue(Float) method, which has the same
         * Java signature.
         */
        @JvmName("setMarkerValue") set(v) {
            field = v
            valueSegment = -1
            invalidate()
        }

    fun setValue(value: Float) {
        this.value = value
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
        // The default height is 24 dp, resolved against the parent's height spec.
        val height = resolveSize((24 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        if (segments.isEmpty() || width == 0) return
        // Bands without numeric bounds are drawn equally wide, band i spanning [i, i + 1].
        val even = segments.all { it.maxValue <= it.minValue }
        // Equal widths apply only when every segment lacks a proper range. A single segment with
        // max > min switches all of them to their real bounds.
        fun lo(i: Int) = if (even) i.toFloat() else segments[i].minValue
        fun hi(i: Int) = if (even) i + 1f else segments[i].maxValue
        val min = segments.indices.minOf { lo(it) }
        val max = segments.indices.maxOf { hi(it) }
        val span = (max - min).takeIf { it > 0f } ?: 1f
        // The bar fills 40%-80% of the height. The marker is centred at 20% with a radius of a
        // third of the bar's top offset, so it sits above the bar.
        val barTop = height * 0.4f
        val barBottom = height * 0.8f
        // With min 0, max 10 and a 200 px inner width, v = 2.5 maps to 50 px past paddingLeft.
        // Values outside the range stick to either end.
        fun x(v: Float) = paddingLeft + (width - paddingLeft - paddingRight) * ((v - min) / span).coerceIn(0f, 1f)
        for ((i, segment) in segments.withIndex()) {
            paint.color = segment.color
            rect.set(x(lo(i)), barTop, x(hi(i)), barBottom)
            canvas.drawRect(rect, paint)
        }
        // In equal-width mode, segment 2 puts the marker at (2 + 3) / 2 = 2.5. An index outside
        // the list falls back to value.
        val markerValue = if (valueSegment in segments.indices) (lo(valueSegment) + hi(valueSegment)) / 2f else value
        val mx = x(markerValue)
        paint.color = Color.DKGRAY
        canvas.drawCircle(mx, barTop / 2f, barTop / 3f, paint)
    }
}
