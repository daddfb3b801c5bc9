package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.telnevio.smartv3.R

/**
 * The head row of a settings screen: a title (app:abhTitle), a description under it
 * (app:abhDescription) and the switch that turns the setting on; mListener hears the user's flips.
 */
class AbhSettingsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    val tvTitle: TextView
    private val tvDescription: TextView
    private val switch: SwitchCompat

    var mListener: ((Boolean) -> Unit)? = null
        @JvmName("setListenerValue") set

    var isChecked: Boolean
        get() = switch.isChecked
        @JvmName("setCheckedValue") set(value) = setChecked(value)

    var mDescription: CharSequence?
        get() = tvDescription.text
        set(value) {
            tvDescription.text = value
            tvDescription.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        tvTitle = TextView(context).apply { textSize = 16f }
        tvDescription = TextView(context).apply { textSize = 12f; visibility = GONE }
        texts.addView(tvTitle)
        texts.addView(tvDescription)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switch = SwitchCompat(context)
        addView(switch)
        val a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettings)
        tvTitle.text = a.getText(R.styleable.AbhSettings_abhTitle)
        mDescription = a.getText(R.styleable.AbhSettings_abhDescription)
        a.recycle()
        // Only the user's flips reach the listener; setChecked from code does not.
        switch.setOnClickListener { mListener?.invoke(switch.isChecked) }
    }

    fun setMListener(listener: ((Boolean) -> Unit)?) {
        mListener = listener
    }

    fun setChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    /** Whether the switch can be flipped. */
    fun setHeaderEnabledState(enabled: Boolean) {
        switch.isEnabled = enabled
    }

    /** Greys the row out while the setting does not apply. */
    fun setHeaderDimmed(dimmed: Boolean) {
        alpha = if (dimmed) 0.4f else 1f
    }
}
