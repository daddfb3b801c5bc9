package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHanBaoVibration

/**
 * One vibration record from the watch.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class HanBaoVibration(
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
    var mValue: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {
    /**
     * Copies from [BleHanBaoVibration]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(record: BleHanBaoVibration, offset: Long) : this(
        mTime = (record.mTime + 946684800L) * 1000L - offset, mMode = record.mMode, mValue = record.mValue
    )
}
