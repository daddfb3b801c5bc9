package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleRepeat

/**
 * The texts of the device settings rows: a time range, the days a reminder repeats on (a BleRepeat
 * mask), an interval in minutes, and a flag the watch keeps as an int.
 */
object SettingsFormatter {
    fun formatTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
        TimeRangeFormatter.format(startHour, startMinute, endHour, endMinute, is24Hour)

    /** "Once" for no day, "Every day" for all seven, else the days' short names. */
    fun formatRepeat(repeat: Int): String {
        val app = Utils.getApp()
        val days = BleRepeat.toIndices(repeat)
        return when (days.size) {
            0 -> app.getString(R.string.repeat_once)
            7 -> app.getString(R.string.repeat_every_day)
            else -> app.resources.getStringArray(R.array.weekdays_s).let { names -> days.joinToString(" ") { names[it] } }
        }
    }

    fun getRepeatText(repeat: Int): String = formatRepeat(repeat)

    fun formatInterval(minutes: Int): String = Utils.getApp().getString(R.string.d_minutes, minutes)

    fun formatEnabled(enabled: Int): String = enabled.formatBoolean()
}

/** The same texts under the names other screens use. */
typealias TimeFormatter = SettingsFormatter
typealias RepeatFormatter = SettingsFormatter
typealias RepeatTextUtils = SettingsFormatter
typealias NoDisturbText = SettingsFormatter
typealias TimeFormatSettings = TimeFormatUtil

fun formatTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
    SettingsFormatter.formatTimeRange(startHour, startMinute, endHour, endMinute, is24Hour)

fun formatRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
    SettingsFormatter.formatTimeRange(startHour, startMinute, endHour, endMinute, is24Hour)

fun formatInterval(minutes: Int): String = SettingsFormatter.formatInterval(minutes)

fun Int.toRepeatText(): String = SettingsFormatter.formatRepeat(this)

fun Int.toIntervalText(): String = SettingsFormatter.formatInterval(this)
