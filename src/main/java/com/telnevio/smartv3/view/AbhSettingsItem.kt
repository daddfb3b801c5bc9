package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * A row of a settings screen: the setting's name on the left (app:abhTitle, mLeftText) and its
 * value on the right (app:abhRightText, mRightText); greyed out when disabled.
 */
class AbhSettingsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val tvLeft: TextView
    private val tvRight: TextView

    var mLeftText: CharSequence?
        get() = tvLeft.text
        @JvmName("setLeftTextValue") set(value) {
            tvLeft.text = value
        }

    var mRightText: CharSequence?
        get() = tvRight.text
        @JvmName("setRightTextValue") set(value) {
            tvRight.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        tvLeft = TextView(context).apply { textSize = 15f }
        tvRight = TextView(context).apply { textSize = 14f; gravity = Gravity.END }
        addView(tvLeft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvRight)
        val a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettings)
        tvLeft.text = a.getText(R.styleable.AbhSettings_abhTitle)
        tvRight.text = a.getText(R.styleable.AbhSettings_abhRightText)
        a.recycle()
    }

    fun setMLeftText(text: CharSequence?) {
        mLeftText = text
    }

    fun setMRightText(text: CharSequence?) {
        mRightText = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }
}
