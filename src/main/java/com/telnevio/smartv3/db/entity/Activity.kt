package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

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
)
