/*
 * Overlays the screen with a dimmed layer that has a rounded hole over the current step's target,
 * plus a centred box with the step text and a button. show copies the steps, makes the layer
 * visible and on top, and calls next, which advances index, sets the text and button label, and
 * redraws; stepping past the last step resets index, hides the layer and calls onDone once.
 * dispatchDraw cuts the hole on each draw from the target's visible rectangle.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * The main screen's guide: it dims the screen except the view of the current step, explains it and
 * moves on with its button; after the last step it hides itself and calls the end action.
 */
class GuideRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /** One step: the view it points at and what it says about it. */
    class Step(val target: View?, val text: CharSequence)

    private val steps = ArrayList<Step>()
    /**
     * -1 means not shown; next increments before reading, so show's reset to -1 lands on step 0.
     */
    private var index = -1
    private var onDone: (() -> Unit)? = null
    private val hole = RectF()
    private val dim = Paint().apply { color = Color.argb(0xB0, 0, 0, 0) }
    /**
     * Even-odd filling leaves the hole, added inside the full-size rectangle, undimmed.
     */
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
    val textView: TextView
    val nextButton: Button

    /** The step shown, counted from 0; -1 while the guide is not shown. */
    val currentStep: Int
        get() = index

    init {
        setWillNotDraw(false)
        // Clickable so taps on the dimmed area are taken by this layout instead of the views
        // below.
        isClickable = true
        visibility = GONE
        val box = LinearLayout(context).apply {
            id = R.id.guide_box
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        textView = TextView(context).apply { id = R.id.guide_text; setTextColor(Color.WHITE); textSize = 16f; gravity = Gravity.CENTER }
        nextButton = Button(context).apply { id = R.id.guide_next; setOnClickListener { next() } }
        box.addView(textView)
        box.addView(nextButton)
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_VERTICAL) })
    }

    fun show(steps: List<Step>, onDone: () -> Unit) {
        // An empty list leaves the guide hidden and never calls onDone.
        if (steps.isEmpty()) return
        this.steps.clear()
        this.steps.addAll(steps)
        this.onDone = onDone
        index = -1
        visibility = VISIBLE
        // Raises the layer above its siblings so the dim covers them.
        bringToFront()
        next()
    }

    fun next() {
        index++
        if (index >= steps.size) {
            index = -1
            visibility = GONE
            onDone?.invoke()
            // Cleared so the end action runs once per show.
            onDone = null
            return
        }
        textView.text = steps[index].text
        // With 3 steps, index 2 shows the done label and indexes 0 and 1 show the next label.
        nextButton.setText(if (index == steps.size - 1) R.string.guide_done else R.string.guide_next)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        steps.getOrNull(index)?.target?.let { target ->
            val r = Rect()
            // A target that is hidden or off screen gives no hole, so everything is dimmed.
            if (target.getGlobalVisibleRect(r)) {
                val me = IntArray(2).also { getLocationOnScreen(it) }
                hole.set(r)
                // Shifts the target's rectangle by this layout's on-screen position, e.g. a top of
                // 500 with the layout at y 80 gives a hole top of 420.
                hole.offset(-me[0].toFloat(), -me[1].toFloat())
                path.addRoundRect(hole, 16f, 16f, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, dim)
        // The dim is drawn before the children so the text box and button stay above it.
        super.dispatchDraw(canvas)
    }
}
