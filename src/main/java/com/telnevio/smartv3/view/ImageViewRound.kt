/*
 * Clips an image view's drawing to a path rebuilt on each onDraw: a circle of half the smaller
 * side, centred in the view, when type is 0, otherwise a rectangle over the full bounds with
 * corners of radius. Setting radius or calling setType redraws at once.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView clipped to a circle (type 0) or to a rectangle with corners of [radius] (type 1). */
class ImageViewRound @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var type = 0
    private val clip = Path()
    private val bounds = RectF()

    fun setType(type: Int) {
        this.type = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (type == 0) {
            // E.g. a 200 by 120 view gets a circle of radius 60 centred at (100, 60).
            clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
