/*
 * Shows a popup date picker whose wheel order follows the feature-gated date format. The picker's
 * listener mirrors each selection into year, month and day. Confirm passes those values to
 * confirmCallback and dismisses the popup unless the callback returns false. Cancel always
 * dismisses.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.view.picker.DatePicker

import java.util.Calendar

class DatePickerPopup(activity: Activity) : BasePopupWindow(activity) {
    private val titleView: TextView
    private val datePicker: DatePicker

    init {
        // The day-month-year and year-month-day layouts are used only when the date-format gate is
        // on; every other case falls back to the default layout.
        if (FeatureGate.isDateFormatEnabled() && FeatureGate.getDateFormat() == DateTimeFormat.ddMMyyyy) {
            //日月年
            LayoutInflater.from(context).inflate(R.layout.pop_date_picker2, contentLayout)
        } else if (FeatureGate.isDateFormatEnabled() && FeatureGate.getDateFormat() == DateTimeFormat.yyyyMMdd) {
            //年月日
            LayoutInflater.from(context).inflate(R.layout.pop_date_picker3, contentLayout)
        } else {
            LayoutInflater.from(context).inflate(R.layout.pop_date_picker, contentLayout)
        }
        // Each of the three layouts must contain these view ids, because the lookups below run for
        // all of them.
        titleView = contentLayout.findViewById(R.id.tv_title)
        datePicker = contentLayout.findViewById<DatePicker>(R.id.date_picker).apply {
            visibleCount = 3
            // Keeps the popup's fields in step with the wheel, so confirm reports the date the
            // user scrolled to.
            setMListener { year, month, day ->
                this@DatePickerPopup.year = year
                this@DatePickerPopup.month = month
                this@DatePickerPopup.day = day
            }
        }

        contentLayout.findViewById<View>(R.id.action1).setOnClickListener(::onCancelClick)
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener(::onConfirmClick)
    }

    /**
     * Holds a string resource id; assigning it also sets the title text.
     */
    var titleResId = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    var year = 0
    var month = 0
    var day = 0

    var confirmCallback: ((Int, Int, Int) -> Boolean)? = null

    fun onConfirmClick(view: View) {
        // With no callback, confirm simply dismisses. A callback that returns false keeps the
        // popup open, for example to reject a date.
        if (confirmCallback == null || confirmCallback!!(year, month, day)) {
            dismiss()
        }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Sets both the stored fields and the wheel, so confirm returns this date even if the user
     * never scrolls.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day

        datePicker.setDate(year, month, day)
    }

    fun setMaxDate(timeInMillis: Long) {
        datePicker.setMaxDate(timeInMillis)
    }

    fun setDateFromMillis(millis: Long) {
        val calendar = Calendar.getInstance()
        // Zero means "no date given", so the calendar keeps the current time.
        if (millis != 0L) {
            calendar.timeInMillis = millis
        }
        year = calendar.year
        month = calendar.monthValue
        day = calendar.dayOfMonth
        datePicker.setDate(year, month, day)
    }
}
