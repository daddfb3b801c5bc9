package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleTemperature

/**
 * One body temperature reading, in tenths of a degree Celsius.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class Temperature(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mTemperature: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /** Copies from [BleTemperature]; its time, seconds since 2000-01-01, becomes milliseconds since 1970 minus the offset. */
    constructor(record: BleTemperature, offset: Long) : this(
        mTime = (record.mTime + 946684800) * 1000L - offset, mTemperature = record.mTemperature
    )
}
