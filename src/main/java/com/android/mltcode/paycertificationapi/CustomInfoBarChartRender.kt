/*
 * Draws bar data sets in one of eight shapes picked by shapeMode, and replaces the base renderer's
 * per-data-set bar drawing and its highlight drawing. drawDataSet fills the bar buffer and
 * converts it to pixels. It then walks the buffer four floats per bar and passes each rectangle to
 * a shape helper, along with gradientColors, the IntArray data of an entry, or the entry itself.
 * The step and stacked-cap helpers carry segmentIndex from one bar to the next, and the step
 * helper also carries bottomEdge/topEdge, so bar order matters; the index restarts for each data
 * set. The setters for colors, segment size, offset, dot radius and gradient value must run before
 * drawing, because the helpers read those fields on every bar.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.model.bloodGlucoseSegments
import java.util.LinkedHashSet
import kotlin.math.ceil

/**
 * The three constructor arguments go straight to BarChartRenderer. Everything else is set through
 * the setters and read during drawDataSet and drawHighlighted.
 */
class CustomInfoBarChartRender(
    chart: ChartDataSource?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Pixel y of the bottom and top of the last segment drawn by drawStepGradientBar. The next
     * segment starts from topEdge unless the segment cycle restarts.
     */
    var bottomEdge: Float = 0f
    var topEdge: Float = 0f

    /**
     * Converts a data-space y value into a pixel y through the left-axis transformer. The x slot
     * is 0 and is ignored. Used by drawSegmentedBar for the entry range and the segment bounds.
     */
    fun transformValue(value: Float): Float {
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val amount = floatArrayOf(0f, value)
        trans.toPixels(amount)
        return amount[1]
    }

    /**
     * Reused for each bar shadow in drawDataSet, so no RectF is allocated per entry.
     */
    val shadowRect: RectF = RectF()

    @ColorInt
    private var highlightColor = Color.WHITE

    fun setHighlightColor(@ColorInt color: Int) {
        this.highlightColor = color
    }

    /**
     * Fills the rectangle with a one-color shader built from colors[0]. The left edge is moved
     * leftwards by leftOffset. When the paint color is 0 a transparent shader is used instead,
     * which draws nothing visible. The non-zero branch needs at least one element in colors.
     */
    private fun drawLinearBar(
        rect: RectF,
        colors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left - leftOffset
        val right = rect.right
        val bottom = rect.bottom
        // A paint color of 0 is fully transparent. This case is kept invisible by using a 0-to-0
        // shader, because a shader overrides the paint color.
        if (paint.color == 0) {
            paint.shader = LinearGradient(
                left, top, right, bottom, 0,
                0, Shader.TileMode.CLAMP
            )
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                paint
            )
        } else {
            paint.shader = LinearGradient(
                left, top, right, bottom, colors[0],
                colors[0], Shader.TileMode.CLAMP
            )
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                paint
            )
        }
    }

    /**
     * Color array shared by the shape modes. Mode 1 reads indices 0 and 1. Mode 4 reads two per
     * segment (2 × segmentSize in all). Modes 2 and 3 read indices 0 and 1. Modes 5 and 6 use it
     * as the fallback when an entry carries no IntArray.
     */
    @ColorInt
    private var gradientColors: IntArray = intArrayOf()

    fun setGradientColors(mColors: IntArray) {
        gradientColors = mColors
    }

    /**
     * Fills the rectangle with a diagonal gradient from colors[0] at the top-left corner to
     * colors[1] at the bottom-right corner. A zero paint color instead gives a transparent shader.
     * The non-zero branch needs at least two colors.
     */
    private fun drawGradientBar(
        rect: RectF,
        colors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        if (paint.color == 0) {
            paint.shader = LinearGradient(left, top, right, bottom, 0, 0, Shader.TileMode.CLAMP)
            canvas.drawRect(left, top, right, bottom, paint)
        } else {
            paint.shader =
                LinearGradient(
                    left, top, right, bottom,
                    colors[0], colors[1], Shader.TileMode.CLAMP
                )
            // Only the drawRect call is guarded. Its exception is printed and the bar is skipped.
            try {
                canvas.drawRect(left, top, right, bottom, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Position inside the current cycle of segments, shared by drawStepGradientBar and
     * drawStackedCapBar. drawDataSet resets it to 0 for each data set, and each helper call
     * advances it by one.
     */
    private var segmentIndex = 0

    /**
     * Must be positive before mode 4 draws a second bar, because the reset test in
     * drawStepGradientBar divides by it.
     */
    private var segmentSize: Int = 0

    fun setSegmentSize(size: Int) {
        this.segmentSize = size
    }

    /**
     * Draws bars as a stack of equal-height segments, where each segment is gradientHeight pixels
     * tall no matter how tall the bar's rectangle is. The first segment of a cycle sits on the
     * bar's own bottom. Each later segment sits on the previous topEdge until segmentSize segments
     * have been drawn. Segment i uses colors[2i] at its top-left and colors[2i+1] at its
     * bottom-right.
     */
    private fun drawStepGradientBar(
        rect: RectF,
        colors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left - leftOffset
        val right = rect.right
        val bottom = rect.bottom
        // Example with segmentSize 3: indices 0, 1 and 2 draw, then index 3 gives 3/3 == 1, so the
        // index goes back to 0 and the fourth bar starts again from its own bottom.
        if (segmentIndex == 0 || segmentIndex / segmentSize == 1) {
            segmentIndex = 0
            bottomEdge = bottom
        } else {
            bottomEdge = topEdge
        }
        // Pixel y grows downward, so subtracting the height moves the segment up.
        topEdge = bottomEdge - gradientHeight
        // A zero-height bar still uses up one segment slot and keeps the stacking going, but its
        // shader is transparent.
        if (top == bottom) {
            paint.shader =
                LinearGradient(
                    left,
                    topEdge,
                    right,
                    bottomEdge,
                    0,
                    0,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(left, topEdge, right, bottomEdge, paint)
        } else {
            paint.shader =
                LinearGradient(
                    left,
                    topEdge,
                    right,
                    bottomEdge,
                    colors[segmentIndex * 2],
                    colors[segmentIndex * 2 + 1],
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(left, topEdge, right, bottomEdge, paint)
        }
        // When the border pass is on, drawDataSet calls this twice per bar, so the same index
        // advances twice.
        segmentIndex++

    }

    /**
     * Pixels added to the left of the bar by drawLinearBar and drawStepGradientBar. The default is
     * 1.
     */
    private var leftOffset: Float = 1f

    fun setLeftOffset(spacing: Float) {
        this.leftOffset = spacing
    }


    /**
     * Builds the bar buffers if they are missing before the base class reads them. drawData and
     * drawExtras do the same.
     */
    override fun drawValues(c: Canvas?) {
        if (mBarBuffers == null || mBarBuffers.size == 0) {
            initBuffers()
        }
        super.drawValues(c)
    }

    /**
     * Draws a dot at the top of the bar: an outer circle in circleColor with an inner circle 4 px
     * smaller, inset from the top by dotRadius so it stays inside the bar. In the non-zero branch
     * an 8 px wide stem in circleColor is also drawn from under the dot to the bar's bottom. A
     * zero paint color gives only the dot, filled with colors[1].
     */
    private fun drawCircleCapBar(
        rect: RectF,
        colors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        // Horizontal midpoint, used for the dot and the stem. For example, left 100 and right 140
        // give 120.
        val center = left + (right - left) / 2

        if (paint.color == 0) {
            paint.color = circleColor
            canvas.drawCircle(
                center.toFloat(),
                top + dotRadius,
                dotRadius,
                paint
            )
            paint.color = colors[1]
            canvas.drawCircle(
                center.toFloat(),
                top + dotRadius,
                dotRadius - 4,
                paint
            )
        } else {
            paint.color = circleColor
            canvas.drawCircle(
                center.toFloat(),
                top + dotRadius,
                dotRadius,
                paint
            )
            paint.color = colors[0]
            canvas.drawCircle(
                center.toFloat(),
                top + dotRadius,
                dotRadius - 4,
                paint
            )
            paint.color = circleColor
            // The stem starts at top + 2·dotRadius, which is the dot's lower edge, so the two do
            // not overlap.
            canvas.drawRect(
                center - 4,
                top + dotRadius * 2,
                center + 4,
                bottom,
                paint
            )

        }
    }

    @ColorInt
    private var circleColor: Int = Color.WHITE


    fun setCircleColor(@ColorInt color: Int) {
        circleColor = color
    }

    /**
     * Chooses the drawing branch in drawDataSet. 0 is a plain rect, 1 a gradient, 2 a stacked cap,
     * 3 a circle cap, 4 a step gradient, 5 and 6 use per-entry colors, and 7 is segmented. Any
     * other value draws nothing.
     */
    private var shapeMode: Int = 0


    fun setShapeMode(shapeMode: Int) {
        this.shapeMode = shapeMode
    }

    /**
     * Takes whole pixels and stores them as a float. The radius is used by both cap shapes.
     */
    fun setDotRadius(radius: Int) {
        this.dotRadius = radius.toFloat()
    }

    /**
     * Radius in pixels of the highlight ring. It also fixes where the dotted line starts, at
     * contentTop + 2 × 10.
     */
    private val highlightRadius: Float = 10F


    /**
     * Draws bars in a cycle of four. Slots 0 and 2 place a dot centered on the bar top. Slots 1
     * and 3 lift the dot by dotRadius and add a stem from the top down to dotRadius above the
     * bottom. Slots 0 and 1 fill the dot with colors[0], and slots 2 and 3 with colors[1]. Each
     * dot is a ring of width ringStrokeWidth in circleColor.
     */
    private fun drawStackedCapBar(
        rect: RectF,
        colors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        val center = left + (right - left) / 2
        // The cycle resets once the index reaches 4. Indices 4 to 7 all give 4/4 == 1, so after a
        // reset the count runs 0, 1, 2, 3 again.
        if (segmentIndex == 0 || segmentIndex / 4 == 1) {
            segmentIndex = 0
        }
        // Empty bars at the chart bottom draw nothing but still advance the segment
        if (top != bottom || bottom != mViewPortHandler.contentBottom()) {
            when (segmentIndex) {
                0 -> {
                    paint.color = circleColor
                    canvas.drawCircle(
                        center.toFloat(),
                        top,
                        dotRadius,
                        paint
                    )
                    paint.color = colors[0]
                    canvas.drawCircle(
                        center.toFloat(),
                        top,
                        dotRadius - ringStrokeWidth,
                        paint
                    )
                }

                1 -> {
                    paint.color = circleColor
                    canvas.drawCircle(
                        center.toFloat(),
                        top - dotRadius,
                        dotRadius,
                        paint
                    )
                    paint.color = colors[0]
                    canvas.drawCircle(
                        center.toFloat(),
                        top - dotRadius,
                        dotRadius - ringStrokeWidth,
                        paint
                    )
                    paint.color = circleColor
                    canvas.drawRect(
                        center - stemHalfWidth,
                        top,
                        center + stemHalfWidth,
                        bottom - dotRadius,
                        paint
                    )
                }

                2 -> {
                    paint.color = circleColor
                    canvas.drawCircle(
                        center.toFloat(),
                        top,
                        dotRadius,
                        paint
                    )
                    paint.color = colors[1]
                    canvas.drawCircle(
                        center.toFloat(),
                        top,
                        dotRadius - ringStrokeWidth,
                        paint
                    )
                }

                3 -> {
                    paint.color = circleColor
                    canvas.drawCircle(
                        center.toFloat(),
                        top - dotRadius,
                        dotRadius,
                        paint
                    )
                    paint.color = colors[1]
                    canvas.drawCircle(
                        center.toFloat(),
                        top - dotRadius,
                        dotRadius - ringStrokeWidth,
                        paint
                    )
                    paint.color = circleColor
                    canvas.drawRect(
                        center - stemHalfWidth,
                        top,
                        center + stemHalfWidth,
                        bottom - dotRadius,
                        paint
                    )
                }
            }
        }

        segmentIndex++
    }

    /**
     * Draws the highlight for one bar. A ring touches the top of the content area, and a dotted
     * vertical line runs from just below the ring to the bottom of the content area. Only the
     * horizontal center of rect is used. The height of the marker does not depend on the bar's
     * values. The paint's style, stroke and path effect stay set after the call.
     */
    private fun drawHighlightMarker(
        canvas: Canvas?,
        rect: RectF,
        paint: Paint
    ) {
        val center = rect.left + (rect.right - rect.left) / 2
        paint.color = highlightColor
        //绘制圆环
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.dp2px(1F).toFloat()
        // Dash intervals of 1 on and 0 off give a continuous stroke. The path effect is set here
        // so the dashed effect from a previous call does not carry over to the ring.
        paint.pathEffect = DashPathEffect(floatArrayOf(1F, 0F), 0F)
        paint.isAntiAlias = true
        canvas!!.drawCircle(
            center.toFloat(),
            mViewPortHandler.contentTop() + highlightRadius,
            highlightRadius - 2,
            paint
        )
        //绘制断线
        paint.color = highlightColor
        paint.strokeWidth = SizeUtils.dp2px(1F).toFloat()
        // 1 px dashes with 2 px gaps give the dotted line.
        paint.pathEffect = DashPathEffect(floatArrayOf(1F, 2F), 0F)
        canvas.drawLine(
            center.toFloat(),
            mViewPortHandler.contentTop() + highlightRadius * 2,
            center.toFloat(),
            mViewPortHandler.contentBottom(),
            paint
        )
    }

    /**
     * Colored pieces of the current segmented bar in insertion order, bottom to top. Because it is
     * a set, a pair added twice for the same segment is stored only once.
     */
    private val segmentRects =
        LinkedHashSet<Pair<Int, RectF>>()
    /**
     * Pixel height of one step segment. drawDataSet recomputes it from gradientStops before every
     * mode-4 bar.
     */
    private var gradientHeight: Float = 0F

    /**
     * Stores two points, (−0.425, value) and (0.425, 0). After conversion, the difference of their
     * pixel y values is the on-screen height of value. It only updates gradientStops;
     * gradientHeight follows on the next draw.
     */
    fun setGradientValue(value: Float) {
        gradientStops = floatArrayOf(-0.425f, value, 0.425f, 0f)
    }

    /**
     * Splits one bar into the colored bands it crosses in bloodGlucoseSegments. Each band is drawn
     * with that segment's color. The bottom band has rounded bottom corners and the top band has
     * rounded top corners. The entry's yVals give the start and the length, so the entry needs at
     * least two stack values. A null entry or a zero paint color draws a transparent rect instead.
     */
    private fun drawSegmentedBar(
        rect: RectF,
        paint: Paint,
        canvas: Canvas,
        entry: BarEntry?
    ) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom
        if (paint.color == 0 || entry == null) {
            paint.shader =
                LinearGradient(
                    left,
                    top,
                    right,
                    bottom,
                    0,
                    0,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(left, top, right, bottom, paint)
        } else {
            // The shader is cleared so paint.color alone sets each band's fill.
            paint.shader = null
            segmentRects.clear()
            val temporaryRect = RectF()
            val yVals = entry.yVals
            var stop = false
            // The bar covers the range from yVals[0] to yVals[0] + yVals[1]. For example, [5, 3]
            // spans 5 to 8.
            val rectStart = yVals[0]
            val rectEnd = yVals[1] + rectStart
            val pixelShart = transformValue(rectStart)
            val pixelEnd = transformValue(rectEnd)
            // The segments are taken to be in ascending order. The first lower bound and the last
            // upper bound fix the linear pixel scale.
            val max = bloodGlucoseSegments.last().upper()
            val min = bloodGlucoseSegments.first().lower()
            val pixelMax = transformValue(max)
            val pixelMin = transformValue(min)
            // Pixels per data unit. Example: min 0 at pixel 500 and max 20 at pixel 300 give
            // (500−300)/20 = 10.
            val scale = (pixelMin - pixelMax) / (max - min)
            for (segment in bloodGlucoseSegments) {
                // With that example scale, segment 4–7 maps to top1 = 500 − 7·10 = 430 and bottom1
                // = 460.
                val top1 = pixelMin - (segment.upper() - min) * scale
                val bottom1 = pixelMin - (segment.lower() - min) * scale
                val r = RectF(rect.left, top1, rect.right, bottom1)

                // This is the segment that holds the start strictly inside it. Its bottom is
                // clipped to the start. If the range ends in the same segment, its top is clipped
                // too. Otherwise stop turns on so that the following segments are added.
                if (segment.lower() < rectStart && rectStart < segment.upper()) {
                    r.bottom = pixelShart
                    if (rectEnd > segment.upper()) {
                        stop = true
                    } else {
                        r.top = pixelEnd
                        stop = false
                    }
                    segmentRects.add(segment.color() to r)
                } else if (segment.lower() == rectStart) {
                    // The start lies exactly on this segment's lower bound. stop is turned on and
                    // the stop block below adds the band.
                    r.bottom = pixelShart
                    stop = true
                }
                // While stop is on, each segment that the range passes through completely is added
                // whole. The segment holding the end is clipped to pixelEnd and ends the run.
                // Example: segments 0–4, 4–7, 7–10 with range 5–8 give a 4–7 band clipped at 5 and
                // a 7–10 band clipped at 8.
                if (stop) {
                    if (rectEnd > segment.upper()) {
                        segmentRects.add(segment.color() to r)
                    } else {
                        r.top = pixelEnd
                        segmentRects.add(segment.color() to r)
                        stop = false
                    }
                }
            }
            val size = segmentRects.size
            segmentRects.forEachIndexed { index, segment ->
                paint.color = segment.first
                temporaryRect.set(segment.second)
                // The first and last bands are drawn rounded with a 20 px radius. When there are
                // several bands, a square rect is then painted over the rounded corners at the end
                // that meets the neighboring band, so only the outer ends stay round.
                if (index == 0 || index == size - 1) {
                    canvas.drawRoundRect(segment.second, 20F, 20F, paint)
                    if (size > 1) {

                        val h = temporaryRect.bottom - temporaryRect.top
                        // Height left rounded at the joined end: 10 px for bands taller than 20
                        // px, half the band otherwise. For example, a 12 px band gives 6.
                        val ch = if (h > 20F) 10F else h * 0.5F

                        // Index 0 is the lowest band. Its square fill stops ch above its bottom,
                        // so only the bottom corners stay rounded.
                        if (index == 0) {
                            canvas.drawRect(
                                temporaryRect.left,
                                temporaryRect.top,
                                temporaryRect.right,
                                temporaryRect.bottom - ch,
                                paint
                            )
                        } else if (index == size - 1) {
                            // The last band is the highest. Its square fill starts ch below its
                            // top, so only the top corners stay rounded.
                            canvas.drawRect(
                                temporaryRect.left,
                                temporaryRect.top + ch,
                                temporaryRect.right,
                                temporaryRect.bottom,
                                paint
                            )
                        }
                    }
                } else {
                    canvas.drawRect(temporaryRect, paint)
                }
            }
        }
    }

    /**
     * Outer radius in pixels of the cap dots, changed by setDotRadius.
     */
    private var dotRadius = 10F
    /**
     * Width of the circleColor ring around stacked-cap dots: the inner circle is this much smaller
     * than dotRadius.
     */
    private val ringStrokeWidth = 2F

    /**
     * Half the width of the stacked-cap stem, which gives a 6 px stem.
     */
    private val stemHalfWidth = 3F

    /**
     * Point pair that is converted to give gradientHeight. The default y of 100 gives the pixel
     * height of 100 data units.
     */
    private var gradientStops = floatArrayOf(-0.425F, 100F, 0.425F, 0F)


    override fun drawData(c: Canvas?) {

        if (mBarBuffers == null || mBarBuffers.size == 0) {
            initBuffers()
        }

        super.drawData(c)
    }

    override fun drawExtras(c: Canvas?) {
        if (mBarBuffers == null || mBarBuffers.size == 0) {
            initBuffers()
        }
        super.drawExtras(c)
    }

    /**
     * Draws one data set. It optionally draws full-height shadows behind each entry, then prepares
     * the buffer and converts it to pixels. For each bar it sets the paint color and shader and
     * sends the bar's pixel rectangle to the branch picked by shapeMode. Bars off the left of the
     * viewport are skipped, and the loop stops at the first bar past the right edge.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {

        // Each data set starts the step and stacked-cap cycles from their first segment.
        segmentIndex = 0
        val trans = mChart.getTransformer(dataSet.axisDependency())
        mBarBorderPaint.color = dataSet.color()
        mBarBorderPaint.strokeWidth = ViewUtils.convertDpToPixel(dataSet.lineWidth())
        val drawBorder = dataSet.lineWidth() > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        // Shadows are tied to mChart.isDrawValues() here.
        if (mChart.isDrawValues()) {
            mShadowPaint.color = dataSet.barShadowColor
            val barWidth = mChart.barData.barWidth() / 2.0f
            // Only the entries revealed by the x animation get shadows. For example, 10 entries at
            // phaseX 0.35 give ceil(3.5) = 4.
            val count = ceil(dataSet.entryCount().toFloat().toDouble() * phaseX)
                .toInt().coerceAtMost(dataSet.entryCount())
            for (i in 0 until count) {
                val x = dataSet.entryAt(i).x
                shadowRect.left = x - barWidth
                shadowRect.right = x + barWidth
                trans.toPixelRect(shadowRect)
                // Entries left of the viewport are skipped. Because entries are ordered by x, the
                // first one past the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(shadowRect.right)) {
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(shadowRect.left)) {
                    break
                }
                shadowRect.top = mViewPortHandler.contentTop()
                shadowRect.bottom = mViewPortHandler.contentBottom()
                c.drawRect(shadowRect, mShadowPaint)
            }
        }
        // initialize the buffer
        val buffer = (mBarBuffers ?: return)[index]
        // The buffer must know the phases, data set, inversion and width before being converted to
        // pixels. The base class fills it from the entries.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSetIndex(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency()))
        buffer.setBarWidth(mChart.barData.barWidth())
        buffer.setDataSet(dataSet)
        // Each bar then sits in the buffer as left, top, right, bottom in pixels, four floats at j
        // through j+3.
        trans.toPixels(buffer.buffer)
        // With exactly one stack label, the color is set once before the loop. Otherwise colorAt(j
        // / 4) picks it per bar.
        val isSingleColor =  dataSet.stackLabels().size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.singleColor()
        }
        var entryIndex = 0
        var j = 0
        while (j < buffer.size()) {
            // A bar whose right edge is left of the viewport is skipped, but it still advances
            // entryIndex, so later bars keep their entry.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                if (j % 8 == 0) {
                    entryIndex++
                }
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break
            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                mRenderPaint.color = dataSet.colorAt(j / 4)
            }
            // The vertical gradient runs from startColor at the bar bottom (j+3) to endColor at
            // the top (j+1). A gradient list set after this replaces the single gradient.
            if (dataSet.gradientColor() != null) {
                val gradientColor = dataSet.gradientColor()
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    gradientColor.startColor,
                    gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }
            if (dataSet.gradientColorList() != null) {
                val gradientColor = dataSet.gradientColorAt(j / 4)
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    gradientColor.startColor,
                    gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }

            // Modes 1 to 6 repeat the shape with mBarBorderPaint when the data set's line width is
            // above 0. Mode 0 strokes its rect for the border. Mode 7 draws no border.
            when (shapeMode) {
                0 -> {
                    c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mRenderPaint
                    )
                    if (drawBorder) {
                        c.drawRect(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mBarBorderPaint
                        )

                    }
                }
                1 -> {//Gradient Bar
                    drawGradientBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = gradientColors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawGradientBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = gradientColors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                2 -> {//drawStackedCapBar
                    drawStackedCapBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = gradientColors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawStackedCapBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = gradientColors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                3 -> {//drawCircleCapBar
                    drawCircleCapBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = gradientColors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawCircleCapBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = gradientColors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                4 -> {//Step Gradient Bar
                    // gradientHeight is computed on every bar from a copy of gradientStops, since
                    // toPixels rewrites its array in place. Example: if y=0 maps to pixel 500 and
                    // y=100 to pixel 300, the height is 200.
                    val stops = gradientStops.copyOf()
                    trans.toPixels(stops)
                    gradientHeight = stops[3] - stops[1]
                    drawStepGradientBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = gradientColors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawStepGradientBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = gradientColors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                5 -> {
                    // An entry's data must be null or an IntArray, or the cast throws. Null and
                    // bar 0 fall back to gradientColors.
                    val colors =
                        if (entryIndex == 0) gradientColors else dataSet.entryAt(entryIndex - 1)
                            .data as IntArray? ?: gradientColors
                    drawGradientBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = colors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawGradientBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = colors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                6 -> {
                    val colors =
                        if (entryIndex == 0) gradientColors else dataSet.entryAt(entryIndex - 1)
                            .data as IntArray? ?: gradientColors
                    drawLinearBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        colors = colors,
                        paint = mRenderPaint,
                        canvas = c
                    )
                    if (drawBorder) {
                        drawLinearBar(
                            rect =
                                RectF(
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    buffer.buffer[j + 2], buffer.buffer[j + 3]
                                ),
                            colors = colors,
                            paint = mBarBorderPaint,
                            canvas = c
                        )
                    }
                }
                7 -> {
                    // Bar 0 gets no entry and is drawn transparent. The other bars map to entries
                    // as described below the branches.
                    val entry =
                        if (entryIndex == 0) null else dataSet.entryAt(entryIndex - 1)
                    drawSegmentedBar(
                        rect = RectF(
                            buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3]
                        ),
                        paint = mRenderPaint,
                        canvas = c,
                        entry = entry
                    )

                }
            }
            // Each bar takes four buffer floats, so entryIndex advances on every other bar. Bar 0
            // reads no entry, bars 1 and 2 read entry 0, bar 3 reads entry 1. Bars skipped at the
            // left edge advance it as well.
            if (j % 8 == 0) {
                entryIndex++
            }
            j += 4
        }
    }

    /**
     * For each requested highlight, finds the data set and the entry. It sets up mBarRect with the
     * base helpers, then draws the ring and dotted-line marker at the bar's center. Highlights
     * whose data set is missing or hidden, or whose entry fails isInBounds, are skipped. indices
     * must not be null.
     */
    override fun drawHighlighted(
        c: Canvas?,
        indices: Array<FloatPoint>?,
    ) {
        val barData = mChart.barData
        for (high in indices!!) {
            val set: IBarDataSet = barData.dataSetByIndex(high.dataSetIndex()) ?: continue
            if (!set.isVisible()) continue
            val e = set.entryForXValue(high.x(), high.y())
            if (!isInBounds(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency())
            mHighlightPaint.color = set.highlightColor
            mHighlightPaint.alpha = set.highlightAlpha
            // Example: highlighting stack index 1 of a stacked entry takes the stack branch, while
            // a negative stack index falls back to the range from 0 to y.
            val isStack = high.stackIndex() >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                // When mChart.isHighlightEnabled() is true, the whole stack is spanned: positive
                // sum down to the negated negative sum. Otherwise only the range of the
                // highlighted stack part is used.
                if (mChart.isHighlightEnabled()) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range: Range = e.ranges[high.stackIndex()]
                    y1 = range.start
                    y2 = range.end
                }
            } else {
                y1 = e.y
                y2 = 0.0f
            }
            prepareBarHighlight(e.x, y1, y2, barData.barWidth() / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            val highlightBarPaint = mHighlightPaint
            val highlightBarRect: RectF = mBarRect
            // The marker spans the full content height, so only the horizontal placement of
            // mBarRect matters here.
            drawHighlightMarker(c, highlightBarRect, highlightBarPaint)
        }
    }


}
