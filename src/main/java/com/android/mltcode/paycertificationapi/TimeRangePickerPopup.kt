/*
 * Popup holding a time range picker. Scroll changes are copied into the four range fields, and
 * setRange sets them together with the picker. Confirm passes the stored range to the listener,
 * which keeps the popup open by returning false. Cancel simply dismisses.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.TimeRangePicker

/**
 * By default the 24-hour mode follows TimeFormatUtil.
 */
class TimeRangePickerPopup(
    activity: Activity,
    is24Hour: Boolean = TimeFormatUtil.is24HourFormat()
) : BasePopupWindow(activity) {

    /**
     * The range starts at 0:00 until the picker reports a change or setRange is called, and
     * confirm sends these fields, not a fresh read of the picker.
     */
    private var startHour: Int = 0
    private var startMinute: Int = 0
    private var endHour: Int = 0
    private var endMinute: Int = 0

    /**
     * Renaming the setter avoids a JVM signature clash with the setListener function below, which
     * takes the same lambda type.
     */
    @set:JvmName("putListener")
    var listener: ((sHour: Int, sMinute: Int, eHour: Int, eMinute: Int) -> Boolean)? = null

    fun setListener(listener: (sHour: Int, sMinute: Int, eHour: Int, eMinute: Int) -> Boolean) {
        this.listener = listener
    }

    private val picker: TimeRangePicker

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_time_range, contentLayout)
        picker = contentLayout.findViewById<TimeRangePicker>(R.id.time_range_picker)
            .apply {
                set24Hourly(is24Hour)
                // Shows three rows per wheel.
                setVisibleCount(3)
                setMListener { startHour, startMinute, endHour, endMinute ->
                    updateRange(startHour, startMinute, endHour, endMinute)
                }
            }

        contentLayout.findViewById<View>(R.id.action1).setOnClickListener(this::onCancelClick)
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        // With no listener the popup just dismisses.
        listener?.also {
            val tmp = listener
            if (tmp != null) {
                if (!tmp.invoke(startHour, startMinute, endHour, endMinute)) {
                    return
                }
            }
        }
        dismiss()
    }

    private fun updateRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
        // The fields are set directly as well, so confirming without scrolling returns this range.
        picker.setRange(startHour, startMinute, endHour, endMinute)
    }
}
