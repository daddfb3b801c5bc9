/*
 * Two TimePickers, start and end, sit either side of a dash label. Both forward their changes to
 * one handler, which reports start hour, start minute, end hour and end minute (hours 0-23) to the
 * listener. The setters apply the same mode, row count or times to both pickers, and the start and
 * end times are set independently of each other.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Picks a span of the day: a start time and an end time; the listener hears each change. */
class TimeRangePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val startPicker = TimePicker(context)
    val endPicker = TimePicker(context)
    private var listener: ((Int, Int, Int, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(startPicker)
        addView(TextView(context).apply { text = "-" })
        addView(endPicker)
        // The child callback's own arguments are ignored; changed() reads both pickers, so every
        // report carries the whole range.
        startPicker.setMListener { _, _ -> changed() }
        endPicker.setMListener { _, _ -> changed() }
    }

    /**
     * With no listener set, changes are dropped.
     */
    private fun changed() = listener?.invoke(startPicker.hour, startPicker.minute, endPicker.hour, endPicker.minute)

    fun set24Hourly(is24Hourly: Boolean) {
        startPicker.set24Hourly(is24Hourly)
        endPicker.set24Hourly(is24Hourly)
    }

    fun setVisibleCount(count: Int) {
        startPicker.setVisibleCount(count)
        endPicker.setVisibleCount(count)
    }

    /**
     * NumberPicker.setValue fires no value-change callback, so setting the range here does not
     * reach the listener.
     */
    fun setRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        startPicker.setTime(startHour, startMinute)
        endPicker.setTime(endHour, endMinute)
    }

    fun setMListener(listener: ((Int, Int, Int, Int) -> Unit)?) {
        this.listener = listener
    }
}
