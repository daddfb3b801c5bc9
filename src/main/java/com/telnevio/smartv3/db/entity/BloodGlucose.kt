package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleBloodGlucose

/**
 * One blood glucose reading, in tenths of mmol/L.
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class BloodGlucose(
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
    /**
     * Copies from [BleBloodGlucose]; its time is seconds since 2000-01-01, converted here to
     * milliseconds since 1970 minus the given offset.
     */
    constructor(record: BleBloodGlucose, offset: Long) : this(
        mTime = (record.mTime + 946684800L) * 1000L - offset, mValue = record.mValue
    )
}
