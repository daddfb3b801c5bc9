/*
 * Draws a circular progress ring with a number centred inside it. Styled attributes and the init
 * block set up the stroke and text paints once. onSizeChanged works out a square ring rectangle
 * from the current size and stroke width. onDraw paints a full background circle, then a clockwise
 * arc sized by progressValue over maxValue. Callers pass data through updateValue or setValue,
 * which store the value and text and ask for a redraw; setRingWidth rebuilds the bounds by calling
 * onSizeChanged with the stored size.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.mltcode.paycertificationapi.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import kotlin.math.min

class AloneProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private var fillColor = Color.BLUE
    private var maxValue = 100f
    private var progressValue = 100.0f
    private var antiAlias = true
    /**
     * Pixel width shared by both ring paints and used to inset the arc; initAttributes replaces it
     * with the styled dimension.
     */
    private var strokeWidth = dpToPx(4)

    private var ringBgColor = 0//进度条背景颜色
    private var selectedColor = 0
    private var color4 = 0
    private var color5 = 0
    private var color9 = 0
    private var color10 = 0

    private var viewWidth = 0
    private var viewHeight = 0

    private val progressPaint = Paint()
    private val ringBgPaint = Paint()
    private val valuePaint = Paint()
    private val unitPaint = Paint()
    private val fillPaint = Paint()

    private val arcRect = RectF()
    private val outerRect = RectF()

    private var valueText = "--"

    /**
     * Recomputed at the start of every onDraw, so this starting value is never drawn.
     */
    private var sweepAngle = 50f//扫描的角度

    private fun dpToPx(dp: Int): Float {
        val scale = SizeUtils.dp2px(dp.toFloat())
        return scale.toFloat()
    }

    // Reads the GoalProgressBar styleable attributes by index
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GoalProgressBar)
        antiAlias = array.getBoolean(0, true)
        color10 = array.getColor(10, 0)
        color9 = array.getColor(9, 0)
        selectedColor = array.getColor(2, 0)
        ringBgColor = array.getColor(1, 0)
        color5 = array.getColor(5, 0)
        color4 = array.getColor(4, 0)
        // When the attribute is absent the width becomes 4 raw pixels, replacing the dp-based
        // value from the field initializer.
        strokeWidth = array.getDimension(7, 4f)
        array.recycle()
    }

    /**
     * Shows the bare number. A non-zero ringWidth, in dp, resizes the ring first, while 0 keeps
     * the current width.
     */
    fun updateValue(kcal: Int, ringWidth: Int = 0) {
        if (ringWidth != 0) {
            setRingWidth(ringWidth)
        }
        progressValue = kcal.toFloat()
        maxValue = 100f
        valueText = kcal.toString()
        invalidate() //更新视图
    }

    /**
     * Works like updateValue, but the text gets a "%" suffix and the ring width is left as it is.
     */
    fun setValue(kcal: Int) {
        progressValue = kcal.toFloat()
        maxValue = 100f
        valueText = "$kcal%"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcRect, 270f, 360f, false, ringBgPaint)
        // For example, progress 25 of 100 gives 90 degrees, drawn clockwise from 270, which is the
        // top of the circle.
        sweepAngle = progressValue / maxValue * 360f
        canvas.drawArc(arcRect, 270f, sweepAngle, false, progressPaint)

        val xPos = viewWidth / 2f
        val yPos = viewHeight / 2f
        val bound = Rect()
        valuePaint.getTextBounds(valueText, 0, valueText.length, bound)
        // Text bounds are measured from the baseline, so subtracting exactCenterY (negative for
        // glyphs above it) moves the baseline down until the text is vertically centred.
        canvas.drawText(valueText, xPos, yPos - bound.exactCenterY(), valuePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spec sizes are used whatever the mode, so wrap_content takes all the space the parent
        // offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        viewWidth = w
        viewHeight = h

        progressPaint.strokeWidth = strokeWidth
        ringBgPaint.strokeWidth = strokeWidth
        // Side length of the ring square: the smaller dimension minus one stroke width, so half a
        // stroke fits on each side. Example: view 200x150 with stroke 8 gives 142, left 29, top 4,
        // right 171, bottom 146.
        val mRadius = min(viewWidth, viewHeight) - strokeWidth

        val left = (viewWidth - mRadius) / 2.0f
        val top = (viewHeight - mRadius) / 2.0f
        val right = left + mRadius
        val bottom = top + mRadius
        outerRect.set(left, top, right, bottom)
        val inner = strokeWidth / 2.0f
        // The stroke is centred on the arc path, so insetting by half a stroke keeps its outer
        // edge on outerRect; the example gives 33, 8, 167, 142.
        arcRect.set(left + inner, top + inner, right - inner, bottom - inner)
    }

    /**
     * Changes the paint directly without invalidate, so the new colour shows on the next draw.
     */
    fun setProgressSelectedBgColor(color: Int) {
        selectedColor = color
        progressPaint.color = selectedColor
    }

    /**
     * The paints and ring bounds pick up the new width straight away.
     */
    fun setRingWidth(ringWidth: Int) {
        strokeWidth = dpToPx(ringWidth)
        // Does not invalidate by itself; updateValue calls invalidate after it.
        onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight)
    }

    /**
     * Runs after all the property initializers above, so the values from initAttributes reach the
     * paints set up here.
     */
    init {
        initAttributes(context, attrs)
        progressPaint.isAntiAlias = antiAlias
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = selectedColor

        ringBgPaint.isAntiAlias = antiAlias
        ringBgPaint.style = Paint.Style.STROKE
        ringBgPaint.strokeCap = Paint.Cap.ROUND
        ringBgPaint.strokeWidth = strokeWidth
        ringBgPaint.color = ringBgColor

        fillPaint.isAntiAlias = antiAlias
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor

        valuePaint.isAntiAlias = antiAlias
        valuePaint.color = ColorUtils.getColor(context,R.color.text_color)
        valuePaint.textSize = SizeUtils.dp2px(34f).toFloat()
        valuePaint.textAlign = Paint.Align.CENTER

        unitPaint.isAntiAlias = antiAlias
        unitPaint.color = ColorUtils.getColor(context,R.color.text_color)
        unitPaint.textSize = SizeUtils.dp2px(14f).toFloat()
        unitPaint.textAlign = Paint.Align.CENTER
    }
}
