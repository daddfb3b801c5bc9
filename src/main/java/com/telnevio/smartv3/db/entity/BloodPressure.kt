package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleBloodPressure

/**
 * One blood pressure reading, in mmHg.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodPressure(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mSystolic: Int = 0,
    @ColumnInfo
    var mDiastolic: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /** Copies from [BleBloodPressure]; its time, seconds since 2000-01-01, becomes milliseconds since 1970 minus the offset. */
    constructor(record: BleBloodPressure, offset: Long) : this(
        mTime = (record.mTime + 946684800) * 1000L - offset, mSystolic = record.mSystolic, mDiastolic = record.mDiastolic
    )
}
