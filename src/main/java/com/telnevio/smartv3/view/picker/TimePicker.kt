/*
 * Hour, minute and AM/PM wheels hold a time of day. The hour property and setTime translate
 * between the wheels and a 0-23 hour, so callers never handle 12-hour values. set24Hourly reads
 * the current time, changes the hour wheel's range and the AM/PM wheel's visibility, then writes
 * the same time back. The shared handler reports (hour, minute) with the hour in 0-23 form.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * Picks a time of day: an hour wheel (0-23, or 1-12 with an AM/PM wheel when not 24-hourly) and a
 * minute wheel; the listener hears each change as (hour 0-23, minute).
 */
class TimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val hourWheel = NumberPicker(context)
    /**
     * The formatter shows minutes with two digits, for example 05.
     */
    private val minuteWheel = NumberPicker(context).apply { minValue = 0; maxValue = 59; setFormatter { "%02d".format(it) } }
    /**
     * Index 0 is AM and 1 is PM, which is what the arithmetic in hour relies on.
     */
    private val amPmWheel = NumberPicker(context).apply { minValue = 0; maxValue = 1; displayedValues = arrayOf("AM", "PM") }
    private var is24Hourly = true
    private var listener: ((Int, Int) -> Unit)? = null

    /** How many rows each wheel shows. */
    var visibleCount = 3
        @JvmName("setVisibleCountValue") set

    /**
     * 12 % 12 is 0, so 12 AM reads as 0 and 12 PM as 12. 3 PM gives 3 + 12 = 15.
     */
    val hour: Int
        get() = if (is24Hourly) hourWheel.value else hourWheel.value % 12 + 12 * amPmWheel.value

    val minute: Int
        get() = minuteWheel.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hourWheel)
        addView(minuteWheel)
        addView(amPmWheel)
        // The hour wheel has no range of its own until this call gives it 0-23 and hides the AM/PM
        // wheel.
        set24Hourly(true)
        val changed = NumberPicker.OnValueChangeListener { _, _, _ -> listener?.invoke(hour, minute) }
        hourWheel.setOnValueChangedListener(changed)
        minuteWheel.setOnValueChangedListener(changed)
        amPmWheel.setOnValueChangedListener(changed)
    }

    fun set24Hourly(is24Hourly: Boolean) {
        // The time must be read before is24Hourly changes, because hour interprets the wheels
        // according to that flag.
        val h = hour
        val m = minute
        this.is24Hourly = is24Hourly
        hourWheel.displayedValues = null
        if (is24Hourly) {
            hourWheel.minValue = 0
            hourWheel.maxValue = 23
        } else {
            hourWheel.minValue = 1
            hourWheel.maxValue = 12
        }
        // GONE, rather than invisible, means the hidden AM/PM wheel takes no space in the row.
        amPmWheel.visibility = if (is24Hourly) GONE else VISIBLE
        setTime(h, m)
    }

    fun setVisibleCount(count: Int) {
        visibleCount = count
    }

    fun setTime(hour: Int, minute: Int) {
        if (is24Hourly) {
            hourWheel.value = hour
        } else {
            // Hour 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
            hourWheel.value = if (hour % 12 == 0) 12 else hour % 12
            amPmWheel.value = if (hour >= 12) 1 else 0
        }
        minuteWheel.value = minute
    }

    fun setMListener(listener: ((Int, Int) -> Unit)?) {
        this.listener = listener
    }
}
