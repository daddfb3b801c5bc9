package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BlePressure

/**
 * One stress (pressure) reading, 0 to 100.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Pressure(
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
) {
    /** Copies from [BlePressure]; its time, seconds since 2000-01-01, becomes milliseconds since 1970 minus the offset. */
    constructor(record: BlePressure, offset: Long) : this(
        mTime = (record.mTime + 946684800) * 1000L - offset, mValue = record.mValue
    )
}
