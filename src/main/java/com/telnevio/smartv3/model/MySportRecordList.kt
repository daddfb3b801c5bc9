package com.telnevio.smartv3.model

/**
 * One row of the personal sport records: its icon and title, the workout that holds it and its
 * kind, the record shown, when that workout started, and the distance it is for (0 when none).
 */
data class MySportRecordList(
    val mIcon: Int,
    val mTitle: String,
    val mWorkoutId: Int,
    val mType: Int,
    val mValue: String,
    val mStart: Long,
    val mDistance: Int = 0,
)
