package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleLocation

/**
 * One GPS point the watch recorded during a workout.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Location(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mActivityMode: Int = 0,
    @ColumnInfo
    var mAltitude: Int = 0,
    @ColumnInfo
    var mLongitude: Double = 0.0,
    @ColumnInfo
    var mLatitude: Double = 0.0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /**
     * Copies from [BleLocation]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(record: BleLocation, offset: Long) : this(
        mTime = (record.mTime + 946684800L) * 1000L - offset, mActivityMode = record.mActivityMode, mAltitude = record.mAltitude, mLongitude = record.mLongitude.toDouble(), mLatitude = record.mLatitude.toDouble()
    )
}
