package com.telnevio.smartv3.view.bubbleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A rounded speech bubble around its children, with an arrow on one side (setArrowDirection) at a
 * distance along that side (setArrowPosition, to the arrow's middle).
 */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    val arrowWidth: Float = 16 * density
    private val arrowHeight = 8 * density
    private val corner = 8 * density
    private var direction = ArrowDirection.TOP
    private var position = 24 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private val body = RectF()

    init {
        setWillNotDraw(false)
        applyPadding()
    }

    fun setArrowDirection(direction: ArrowDirection) {
        this.direction = direction
        applyPadding()
        invalidate()
    }

    fun setArrowPosition(position: Float) {
        this.position = position
        invalidate()
    }

    private fun applyPadding() {
        val base = (8 * density).toInt()
        val arrow = arrowHeight.toInt()
        setPadding(
            base + if (direction == ArrowDirection.LEFT) arrow else 0,
            base + if (direction == ArrowDirection.TOP) arrow else 0,
            base + if (direction == ArrowDirection.RIGHT) arrow else 0,
            base + if (direction == ArrowDirection.BOTTOM) arrow else 0,
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        body.set(
            if (direction == ArrowDirection.LEFT) arrowHeight else 0f,
            if (direction == ArrowDirection.TOP) arrowHeight else 0f,
            w - if (direction == ArrowDirection.RIGHT) arrowHeight else 0f,
            h - if (direction == ArrowDirection.BOTTOM) arrowHeight else 0f,
        )
        path.reset()
        path.addRoundRect(body, corner, corner, Path.Direction.CW)
        val half = arrowWidth / 2f
        when (direction) {
            ArrowDirection.TOP -> triangle(position - half, body.top, position, 0f, position + half, body.top)
            ArrowDirection.BOTTOM -> triangle(position - half, body.bottom, position, h, position + half, body.bottom)
            ArrowDirection.LEFT -> triangle(body.left, position - half, 0f, position, body.left, position + half)
            ArrowDirection.RIGHT -> triangle(body.right, position - half, w, position, body.right, position + half)
        }
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private fun triangle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
    }
}
