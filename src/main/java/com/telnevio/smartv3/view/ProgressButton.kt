package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that shows a status text (setStatus, setStatusText, setTextRes) and, while a transfer
 * runs, fills from the left with the progress (setProgressDecimalPlaces, 0 to 1).
 */
open class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /** The part filled, 0 to 1; below 0 nothing is drawn. */
    var progress: Float = -1f
        private set

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x5533AA55 }

    init {
        gravity = android.view.Gravity.CENTER
    }

    fun setTextRes(resId: Int) {
        progress = -1f
        setText(resId)
        invalidate()
    }

    fun setStatus(resId: Int) = setTextRes(resId)

    /** Shows [resId]; [done] marks the transfer finished, so the button is no longer filled. */
    @JvmOverloads
    fun setStatusText(resId: Int, done: Boolean = false) {
        setTextRes(resId)
        isSelected = done
    }

    fun setProgressDecimalPlaces(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        text = "${(this.progress * 100).toInt()}%"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (progress >= 0f) canvas.drawRect(0f, 0f, width * progress, height.toFloat(), fill)
        super.onDraw(canvas)
    }
}
