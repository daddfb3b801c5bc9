/*
 * Lets the user pick a date range on a month grid and a start and end time on two pickers, then
 * returns both as epoch millis. State is shared across the class: startDate and endDate hold the
 * selected days at midnight, pickingStart says which end the next tap sets, the hour and minute
 * fields hold the picker values, and monthCalendar holds the month on display. Every month change
 * goes through updateMonthTitle, which rebuilds the grid with refreshDays. Day taps go through
 * selectDay, which also rebuilds it. On confirm, the chosen days and times are merged and checked
 * before onConfirm runs and the popup closes.
 */
package com.telnevio.smartv3.ui.me.sport_live.view

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.BasePopupWindow
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.TimePicker
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class SportLiveTimePopup(
    activity: Activity,
    private val startTimeMillis: Long,
    private val endTimeMillis: Long,
    private val onConfirm: (startTimeMillis: Long, endTimeMillis: Long) -> Unit,
) : BasePopupWindow(activity) {

    /**
     * Role of a grid day relative to the range. SINGLE means the start and end fall on the same
     * day.
     */
    private enum class DayState { NONE, START, MIDDLE, END, SINGLE }

    /**
     * String resources ordered Sunday first, which matches the Sunday-based column offset in
     * refreshDays.
     */
    private val weekDayLabels by lazy { buildWeekDayLabels() }
    /**
     * Only its month and year are used. Navigation shifts it by whole months, and refreshDays
     * always counts from day 1 of it.
     */
    private val monthCalendar: Calendar = Calendar.getInstance()
    private val monthYearView: TextView
    private val daysGrid: GridLayout
    private val startPicker: TimePicker
    private val endPicker: TimePicker

    private var startDate: Calendar
    private var endDate: Calendar
    /**
     * While true, the next tap starts a new range. While false, the next tap on or after the start
     * day sets the end.
     */
    private var pickingStart = true
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0

    init {
        LayoutInflater.from(this.activity).inflate(R.layout.pop_sport_live_time, contentLayout)
        monthYearView = contentLayout.findViewById(R.id.tv_month_year)
        daysGrid = contentLayout.findViewById(R.id.gl_days)
        startPicker = contentLayout.findViewById(R.id.picker_start)
        endPicker = contentLayout.findViewById(R.id.picker_end)

        // Both days are truncated to midnight, so later comparisons look only at the date.
        startDate = startOfDay(startTimeMillis)
        endDate = startOfDay(endTimeMillis)
        // The grid first opens on the month of the start day.
        monthCalendar.timeInMillis = startDate.timeInMillis

        // Hours and minutes come from the raw millis, because startDate and endDate have already
        // lost their time of day.
        val startCalendar = Calendar.getInstance().apply { timeInMillis = startTimeMillis }
        val endCalendar = Calendar.getInstance().apply { timeInMillis = endTimeMillis }
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY)
        startMinute = startCalendar.get(Calendar.MINUTE)
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY)
        endMinute = endCalendar.get(Calendar.MINUTE)

        startPicker.set24Hourly(true)
        endPicker.set24Hourly(true)
        startPicker.setVisibleCount(3)
        endPicker.setVisibleCount(3)
        startPicker.setTime(startHour, startMinute)
        endPicker.setTime(endHour, endMinute)
        // The listeners only copy values into the hour and minute fields. confirmSelection reads
        // those fields, not the pickers.
        startPicker.setMListener { h, m -> onStartTimePicked(h, m) }
        endPicker.setMListener { h, m -> onEndTimePicked(h, m) }

        populateWeekHeader()
        // This also builds the first day grid, through refreshDays.
        updateMonthTitle()
        contentLayout.findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
        contentLayout.findViewById<ImageView>(R.id.iv_confirm).setOnClickListener(::onConfirmClick)
        contentLayout.findViewById<ImageView>(R.id.iv_prev_month).setOnClickListener(::onPrevMonthClick)
        contentLayout.findViewById<ImageView>(R.id.iv_next_month).setOnClickListener(::onNextMonthClick)
    }

    private fun buildWeekDayLabels(): List<Int> {
        return listOf(
            R.string.sport_live_week_sun,
            R.string.sport_live_week_mon,
            R.string.sport_live_week_tue,
            R.string.sport_live_week_wed,
            R.string.sport_live_week_thu,
            R.string.sport_live_week_fri,
            R.string.sport_live_week_sat,
        )
    }

    private fun onStartTimePicked(hour: Int, minute: Int) {
        startHour = hour
        startMinute = minute
    }

    private fun onEndTimePicked(hour: Int, minute: Int) {
        endHour = hour
        endMinute = minute
    }

    /**
     * The tapped view is not used; only the captured calendar matters.
     */
    private fun onDayClicked(dayCalendar: Calendar, v: View?) {
        selectDay(dayCalendar)
    }

    private fun onPrevMonthClick(v: View?) {
        monthCalendar.add(Calendar.MONTH, -1)
        updateMonthTitle()
    }

    private fun onNextMonthClick(v: View?) {
        monthCalendar.add(Calendar.MONTH, 1)
        updateMonthTitle()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        confirmSelection()
    }

    private fun updateRangeBarWidth(
        rangeBar: View,
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Half the cell's width plus one, so the bar reaches from the centre to one edge. A 51 px
        // cell gives 26.
        val targetWidth = (right - left) / 2 + 1
        val lp = rangeBar.layoutParams as FrameLayout.LayoutParams
        // Setting layoutParams requests another layout, which fires this listener again. Skipping
        // an unchanged width stops that from looping.
        if (lp.width != targetWidth) {
            lp.width = targetWidth
            rangeBar.layoutParams = lp
        }
    }

    /**
     * Same weight-1 column spec as day cells, so the blanks push the first day into its weekday
     * column.
     */
    private fun createBlankCell(cellSize: Int): View {
        return View(activity).apply {
            layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                height = cellSize
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
        }
    }

    /**
     * Uses the default time zone.
     */
    private fun startOfDay(timeMillis: Long): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Compares by year and day of year, so any time within the same calendar day matches.
     */
    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The pixel value is truncated toward zero by toInt.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            activity.resources.displayMetrics,
        ).toInt()
    }

    /**
     * Example: with a start on the 5th and an end on the 8th, day 5 is START, days 6 and 7 are
     * MIDDLE and day 8 is END. A start and end on the same day give SINGLE.
     */
    private fun dayStateOf(calendar: Calendar): DayState {
        val day = startOfDay(calendar.timeInMillis)
        val isStart = isSameDay(day, startDate)
        val isEnd = isSameDay(day, endDate)
        return when {
            isStart && isEnd -> DayState.SINGLE
            isStart -> DayState.START
            isEnd -> DayState.END
            day.after(startDate) && day.before(endDate) -> DayState.MIDDLE
            else -> DayState.NONE
        }
    }

    /**
     * The first tap sets both ends to the tapped day. The second tap sets the end, unless it falls
     * before the start, in which case it starts over. Example: tap the 10th, then the 3rd, and the
     * range becomes the 3rd alone while still waiting for an end.
     */
    private fun selectDay(calendar: Calendar) {
        val day = startOfDay(calendar.timeInMillis)
        if (pickingStart || day.before(startDate)) {
            startDate = day
            endDate = day
            pickingStart = false
        } else {
            endDate = day
            pickingStart = true
        }
        refreshDays()
    }

    private fun populateWeekHeader() {
        val header = contentLayout.findViewById<LinearLayout>(R.id.ll_week_header)
        header.removeAllViews()
        for (labelRes in weekDayLabels) {
            val tv = TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f,
                )
                gravity = Gravity.CENTER
                setText(labelRes)
                setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            header.addView(tv)
        }
    }

    /**
     * The bar starts at width 0 and is sized once the cell is laid out. It sits on the side given
     * by side, toward the rest of the range.
     */
    private fun addRangeBar(cellLayout: FrameLayout, cellSize: Int, side: Int) {
        val rangeBar = View(activity).apply {
            layoutParams = FrameLayout.LayoutParams(0, cellSize, Gravity.CENTER_VERTICAL or side)
            setBackgroundResource(R.drawable.bg_sport_live_day_range)
        }
        cellLayout.addView(rangeBar)
        // The listener stays attached to this cell, which is discarded on the next refreshDays.
        cellLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateRangeBarWidth(rangeBar, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    private fun createDayCell(dayCalendar: Calendar, cellSize: Int): View {
        val state = dayStateOf(dayCalendar)
        // circle
        val dayCircleSize = (cellSize * 0.72f).toInt().coerceAtMost(dpToPx(28f))
        val cellLayout = FrameLayout(activity).apply {
            layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                height = cellSize
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
            setOnClickListener { v -> onDayClicked(dayCalendar, v) }
        }

        when (state) {
            // The start day's bar points toward later days and the end day's bar toward earlier
            // ones, so together with the MIDDLE bars the range reads as one strip.
            DayState.START -> addRangeBar(cellLayout, dayCircleSize, Gravity.END)
            DayState.END -> addRangeBar(cellLayout, dayCircleSize, Gravity.START)
            // Days inside the range get a full-width bar with no circle.
            DayState.MIDDLE -> {
                val rangeBar = View(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dayCircleSize,
                        Gravity.CENTER,
                    )
                    setBackgroundResource(R.drawable.bg_sport_live_day_range)
                }
                cellLayout.addView(rangeBar)
            }

            // A SINGLE day shows only its circle, and a NONE day shows nothing behind its number.
            DayState.SINGLE, DayState.NONE -> Unit
        }
        val dayView = TextView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(dayCircleSize, dayCircleSize, Gravity.CENTER)
            gravity = Gravity.CENTER
            text = dayCalendar.get(Calendar.DAY_OF_MONTH).toString()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

            when (state) {
                DayState.START, DayState.END, DayState.SINGLE -> {
                    setBackgroundResource(R.drawable.bg_sport_live_day_selected)
                    setTextColor(ContextCompat.getColor(activity, R.color.white))
                    typeface = Typeface.DEFAULT_BOLD
                }

                DayState.MIDDLE -> {
                    background = null
                    setTextColor(ContextCompat.getColor(activity, R.color.color_FF6D00))
                }

                DayState.NONE -> {
                    background = null
                    setTextColor(ContextCompat.getColor(activity, R.color.color_222222))
                }
            }
        }
        cellLayout.addView(dayView)
        return cellLayout
    }

    private fun confirmSelection() {
        // Both dates are cloned, so merging in the time does not change the stored midnight
        // values.
        val finalStart = (startDate.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val finalEnd = (endDate.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, endHour)
            set(Calendar.MINUTE, endMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // An end that is not strictly after the start shows a toast and keeps the popup open.
        // Example: the same day with a start of 10:00 and an end of 09:00 is rejected.
        if (finalEnd <= finalStart) {
            ToastUtils.showShort(R.string.sport_live_end_before_start)
            return
        }
        onConfirm(finalStart, finalEnd)
        dismiss()
    }

    private fun refreshDays() {
        daysGrid.removeAllViews()
        // One row spans the screen width minus 40 dp, split into seven columns. For example, at
        // 1080 px and density 3, (1080 - 120) / 7 gives 137.
        val widthPx = activity.resources.displayMetrics.widthPixels - dpToPx(40f)
        val cellSize = (widthPx / 7f).toInt()
        val calendar = monthCalendar.clone() as Calendar
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val firstDayOfWeek = Calendar.SUNDAY
        // Calendar numbers Sunday as 1, so this yields 0 to 6 blank cells. A month starting on a
        // Wednesday (4) gets 3.
        val leadingBlank = calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        for (i in 0 until leadingBlank) {
            daysGrid.addView(createBlankCell(cellSize))
        }
        for (day in 1..daysInMonth) {
            // Each cell gets its own clone, because its click listener keeps the calendar.
            val dayCalendar = calendar.clone() as Calendar
            dayCalendar.set(Calendar.DAY_OF_MONTH, day)
            daysGrid.addView(createDayCell(dayCalendar, cellSize))
        }
    }

    private fun updateMonthTitle() {
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
        // Calendar months are zero-based, matching the months array. getOrNull turns an index
        // outside the array into an empty name.
        val month = symbols.months.getOrNull(monthCalendar.get(Calendar.MONTH)).orEmpty()
        monthYearView.text = activity.getString(
            R.string.sport_live_month_year,
            month,
            monthCalendar.get(Calendar.YEAR),
        )
        // Rebuilding here keeps the title and the grid on the same month.
        refreshDays()
    }

}
