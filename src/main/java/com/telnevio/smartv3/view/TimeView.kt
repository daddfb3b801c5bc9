package com.telnevio.smartv3.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar

/**
 * Shows an alarm's time (setTime) or date and time (setDateTime) in the phone's 12/24-hour format;
 * greyed out when disabled.
 */
class TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        text = DateFormat.format(if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a", calendar(year, month, day, hour, minute))
    }

    fun setDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        val pattern = if (DateFormat.is24HourFormat(context)) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd hh:mm a"
        text = DateFormat.format(pattern, calendar(year, month, day, hour, minute))
    }

    /** [month] counts from 1, as the watch sends it. */
    private fun calendar(year: Int, month: Int, day: Int, hour: Int, minute: Int): Calendar =
        Calendar.getInstance().apply { set(year, (month - 1).coerceAtLeast(0), day.coerceAtLeast(1), hour, minute, 0) }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }
}
