package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One blood glucose estimate as a range, in mmol/L.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodGlucose2(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mLowerBound: Double = 0.0,
    @ColumnInfo
    var mUpperBound: Double = 0.0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
)
