/*
 * Popup that shows a title and a time picker and reports the chosen hour and minute. The picker's
 * change callback and setTime both keep the cached hour and minute current. The confirm button
 * passes them to onConfirmListener, whose result decides whether the popup closes, while the other
 * button just dismisses.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.TimePicker

class TimePickerPopup(activity: Activity, is24Hourly: Boolean = TimeFormatUtil.is24HourFormat()) :
    BasePopupWindow(activity) {

    private val titleView: TextView
    private val timePicker: TimePicker

    var titleResId: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    private var hour: Int = 0
    private var minute: Int = 0

    /**
     * Returning false keeps the popup open; true, or no listener, dismisses it.
     */
    var onConfirmListener: ((Int, Int) -> Boolean)? = null

    init {
        val container = LayoutInflater.from(context).inflate(R.layout.pop_time_picker, contentLayout)
        titleView = container.findViewById(R.id.tv_title)
        timePicker = container.findViewById<TimePicker>(R.id.time_picker).apply {
            set24Hourly(is24Hourly)
            setVisibleCount(3)
            setMListener { h, m -> onTimeChanged(h, m) }
        }
        container.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        container.findViewById<View>(R.id.action2).setOnClickListener {
            if (onConfirmListener == null || onConfirmListener!!.invoke(hour, minute)) {
                dismiss()
            }
        }
    }

    /**
     * Updates the cache too, so confirming without scrolling yields these values.
     */
    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        timePicker.setTime(hour, minute)
    }

    private fun onTimeChanged(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }
}
