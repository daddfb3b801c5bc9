/*
 * Two wheels, hours 0-23 and minutes 0-59, together hold a duration in minutes. The duration
 * property converts between the wheels and the total in both directions. One shared handler
 * reports the recomputed total to the listener whenever either wheel changes.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker

/** Picks a duration in minutes (an hours wheel and a minutes wheel); the listener hears each change. */
class DurationPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val hourWheel = NumberPicker(context).apply { minValue = 0; maxValue = 23 }
    private val minuteWheel = NumberPicker(context).apply { minValue = 0; maxValue = 59 }
    private var listener: ((Int) -> Unit)? = null

    /** How many rows each wheel shows. */
    var visibleCount = 3
        /**
         * The JVM name keeps this generated setter from clashing with the explicit
         * setVisibleCount(Int) below, which has the same Java signature.
         */
        @JvmName("setVisibleCountValue") set

    /** The duration in minutes. */
    var duration: Int
        get() = hourWheel.value * 60 + minuteWheel.value
        set(value) {
            // 90 minutes becomes 1 h and 30 min. 1500 minutes would need hour 25, so it is clamped
            // to 23 and reads back as 23:00, that is 1380.
            hourWheel.value = (value / 60).coerceIn(0, 23)
            minuteWheel.value = value % 60
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hourWheel)
        addView(minuteWheel)
        // The total is rebuilt from both wheels on every change, so 1 h and 30 min reports 90.
        val changed = NumberPicker.OnValueChangeListener { _, _, _ -> listener?.invoke(duration) }
        hourWheel.setOnValueChangedListener(changed)
        minuteWheel.setOnValueChangedListener(changed)
    }

    fun setVisibleCount(count: Int) {
        visibleCount = count
    }

    fun setMListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }
}
