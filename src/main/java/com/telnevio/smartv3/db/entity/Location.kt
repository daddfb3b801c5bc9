package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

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
)
