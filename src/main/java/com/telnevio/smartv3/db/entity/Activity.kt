package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleActivity

/**
 * Steps, calories and distance of one activity record from the watch; mState 4 ends a workout.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Activity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mMode: Int = 0,
    @ColumnInfo
    var mState: Int = 0,
    @ColumnInfo
    var mStep: Int = 0,
    @ColumnInfo
    var mCalorie: Int = 0,
    @ColumnInfo
    var mDistance: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /**
     * Copies from [BleActivity]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(activity: BleActivity, offset: Long) : this(
        mTime = (activity.mTime + 946684800) * 1000L - offset,
        mMode = activity.mMode, mState = activity.mState, mStep = activity.mStep,
        mCalorie = activity.mCalorie, mDistance = activity.mDistance
    )
}
