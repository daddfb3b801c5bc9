package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One match (ball game) record from the watch.
 */
@Entity(indices = [Index(value = ["mStart"], unique = true)])
data class MatchRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mStart: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mType: Int = 0,
    @ColumnInfo
    var mPeriodNumber: Int = 0,
    @ColumnInfo
    var mUndefined: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
)
