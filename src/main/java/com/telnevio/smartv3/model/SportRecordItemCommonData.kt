package com.telnevio.smartv3.model

import android.content.Context
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.UnitFormatter
import java.util.Date
import java.util.Locale

/** One value of a sport record card, as shown. */
class SportRecordItemContent(val tv: String)

/**
 * What the sport record card shows of a record: its icon, name, start time, and its values in
 * the order start, duration, then the mode's main value (steps, distance or calories).
 */
class SportRecordItemCommonData(
    val workoutImg: Int,
    val workoutModeName: Int,
    val sportStartTime: String,
    val contentList: List<SportRecordItemContent>,
)

fun parseSportRecordItemCommonData(context: Context, user: AppUser, data: SportRecordData): SportRecordItemCommonData {
    val start = TimeFormatUtil.getDateTimeFormat().format(Date(data.mStart))
    val duration = String.format(Locale.getDefault(), "%02d:%02d:%02d", data.mDuration / 3600, data.mDuration / 60 % 60, data.mDuration % 60)
    val main = when (data.mMode) {
        8, 12 -> data.mStep.toString()
        7 -> data.mCalorie.toString()
        else -> UnitFormatter.formatDistance(data.mDistance / 1000f, user.unit, false)
    }
    return SportRecordItemCommonData(
        getWorkoutImage(context, data), getWorkoutNameRes(context, data.mMode), start,
        listOf(SportRecordItemContent(start), SportRecordItemContent(duration), SportRecordItemContent(main))
    )
}
