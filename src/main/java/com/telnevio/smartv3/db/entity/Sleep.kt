package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleSleep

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
) {
    /** Copies from [BleSleep]; its time, seconds since 2000-01-01, becomes milliseconds since 1970 minus the offset. */
    constructor(record: BleSleep, offset: Long) : this(
        mTime = (record.mTime + 946684800) * 1000L - offset, mMode = record.mMode, mSoft = record.mSoft, mStrong = record.mStrong
    )
}
