package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHeartRate

/**
 * One heart rate reading, in beats a minute.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class HeartRate(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mBpm: Int = 0,
    @ColumnInfo
    var mType: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /**
     * Copies from [BleHeartRate]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(rate: BleHeartRate, offset: Long) : this(
        mTime = (rate.mTime + 946684800) * 1000L - offset, mBpm = rate.mBpm
    )
}
