package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleMatchRecord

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
) {
    /**
     * Copies from [BleMatchRecord]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(record: BleMatchRecord, offset: Long) : this(
        mStart = (record.mStart + 946684800L) * 1000L - offset, mType = record.mType, mPeriodNumber = record.mPeriodNumber, mUndefined = record.mUndefined
    )
}
