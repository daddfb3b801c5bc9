/*
 * Three NumberPicker wheels hold year, month and day, and they share one change handler. That
 * handler first runs fitDays to clamp the wheels, then reports (year, month, day) to the listener.
 * fitDays caps the year and month wheels at the date given to setMaxDate and caps the day wheel at
 * the month's length. setDate, setMaxDate and the change handler each call it, so the bounds
 * follow every change of year, month or latest date.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Picks a date with year, month (1-12) and day wheels, never past the latest date (setMaxDate); the
 * listener hears each change as (year, month, day).
 */
class DatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The upper year stays at 2100 until setMaxDate lowers it to the latest date's year.
     */
    private val yearWheel = NumberPicker(context).apply { minValue = 1970; maxValue = 2100 }
    private val monthWheel = NumberPicker(context).apply { minValue = 1; maxValue = 12 }
    /**
     * The wheel starts at 31 so any day can be set; fitDays then narrows it to the length of the
     * shown month.
     */
    private val dayWheel = NumberPicker(context).apply { minValue = 1; maxValue = 31 }
    private var listener: ((Int, Int, Int) -> Unit)? = null
    private var maxDate: Calendar? = null

    /** How many rows each wheel shows. */
    var visibleCount = 3

    val year: Int get() = yearWheel.value
    val month: Int get() = monthWheel.value
    val day: Int get() = dayWheel.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(yearWheel)
        addView(monthWheel)
        addView(dayWheel)
        val today = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1 to match the 1-12 month wheel. The listener
        // is attached only afterwards, so this first date reports nothing.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
        // NumberPicker pulls its value down when maxValue drops below it, which is why fitDays
        // runs before the day is read. Moving from 31 March to February 2023 therefore reports day
        // 28.
        val changed = NumberPicker.OnValueChangeListener { _, _, _ ->
            fitDays()
            listener?.invoke(year, month, day)
        }
        yearWheel.setOnValueChangedListener(changed)
        monthWheel.setOnValueChangedListener(changed)
        dayWheel.setOnValueChangedListener(changed)
    }

    fun setDate(year: Int, month: Int, day: Int) {
        yearWheel.value = year
        monthWheel.value = month
        // The bounds are fitted to the new year and month before the day is written, so the day is
        // set against this month's length rather than the previous one's.
        fitDays()
        dayWheel.value = day
        fitDays()
    }

    fun setMaxDate(timeInMillis: Long) {
        // The timestamp is read in the default time zone, and that zone decides the latest year,
        // month and day.
        maxDate = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        fitDays()
    }

    fun setMListener(listener: ((Int, Int, Int) -> Unit)?) {
        this.listener = listener
    }

    /** Keeps the wheels inside the month's days and not past the latest date. */
    private fun fitDays() {
        val max = maxDate
        if (max != null) {
            yearWheel.maxValue = max.get(Calendar.YEAR)
            // Months are capped only in the latest year. With a latest date of 10 May 2024, 2024
            // offers months 1-5 and 2023 offers 1-12.
            monthWheel.maxValue = if (year == max.get(Calendar.YEAR)) max.get(Calendar.MONTH) + 1 else 12
        }
        // Setting the 1st of the month makes getActualMaximum return that month's length; for
        // example 2024 and month 2 gives 29.
        val days = Calendar.getInstance().apply { set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Only in the latest year and month is the last day also capped by the latest date. For 10
        // May 2024 that gives min(31, 10) = 10.
        dayWheel.maxValue = if (max != null && year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1) {
            minOf(days, max.get(Calendar.DAY_OF_MONTH))
        } else {
            days
        }
    }
}
