package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One blood oxygen reading, in percent.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodOxygen(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mValue: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
)
