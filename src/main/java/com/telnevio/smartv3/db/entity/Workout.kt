package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleWorkout

/**
 * One workout the watch recorded, with its sums, extremes and the device it came from.
 */
@Entity(indices = [Index(value = ["mStart"], unique = true)])
data class Workout(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mStart: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mEnd: Long = 0,
    @ColumnInfo
    var mDuration: Int = 0,
    @ColumnInfo
    var mAltitude: Int = 0,
    @ColumnInfo
    var mAirPressure: Int = 0,
    @ColumnInfo
    var mSpm: Int = 0,
    @ColumnInfo
    var mMode: Int = 0,
    @ColumnInfo
    var mStep: Int = 0,
    @ColumnInfo
    var mDistance: Int = 0,
    @ColumnInfo
    var mCalorie: Int = 0,
    @ColumnInfo
    var mSpeed: Int = 0,
    @ColumnInfo
    var mPace: Int = 0,
    @ColumnInfo
    var mAvgBpm: Int = 0,
    @ColumnInfo
    var mMaxBpm: Int = 0,
    @ColumnInfo
    var mMinBpm: Int = 0,
    @ColumnInfo
    var mMaxSpm: Int = 0,
    @ColumnInfo
    var mMinSpm: Int = 0,
    @ColumnInfo
    var mMaxPace: Int = 0,
    @ColumnInfo
    var mMinPace: Int = 0,
    @ColumnInfo
    var mMaxAltitude: Int = 0,
    @ColumnInfo
    var mMinAltitude: Int = 0,
    @ColumnInfo
    var mAscendAltitude: Int = 0,
    @ColumnInfo
    var mDescendAltitude: Int = 0,
    @ColumnInfo
    var mSwimPoolLength: Int = 0,
    @ColumnInfo
    var mCntLap: Int = 0,
    @ColumnInfo
    var mSource: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mFirmwareFlag: String = "",
    @ColumnInfo(defaultValue = "")
    var mPrototype: String = "",
    @ColumnInfo(defaultValue = "")
    var mBleName: String = "",
    @ColumnInfo(defaultValue = "")
    var mPlatform: String = "",
    @ColumnInfo(defaultValue = "0")
    var mAGpsType: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /**
     * Copies from [BleWorkout]; its start and end are seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset. mDuration is in seconds.
     */
    constructor(workout: BleWorkout, offset: Long) : this(
        mStart = (workout.mStart + 946684800) * 1000L - offset,
        mEnd = (workout.mEnd + 946684800) * 1000L - offset,
        mDuration = workout.mEnd - workout.mStart,
        mMode = workout.mMode, mStep = workout.mStep, mCalorie = workout.mCalorie, mDistance = workout.mDistance
    )
}
