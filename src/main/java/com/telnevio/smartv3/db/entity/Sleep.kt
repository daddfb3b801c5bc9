package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One sleep record: its mode (deep, light, awake) from mTime on, with the soft and strong movements counted.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Sleep(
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
    var mSoft: Int = 0,
    @ColumnInfo
    var mStrong: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
)
