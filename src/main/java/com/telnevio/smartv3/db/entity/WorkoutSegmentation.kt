/*
 * Holds one workout segmentation record as a Room table row, built from a Bluetooth device record
 * whose second-based times become millisecond timestamps shifted by an offset. The secondary
 * constructor leaves the id at 0 so Room assigns it on insert, and leaves local time, device id
 * and the sync flag at their empty or zero defaults for the caller to fill.
 */
package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valrevia.smable3.entity.BleWorkout4Segmentation

/**
 * Start times are unique, so a second row with the same converted start conflicts on insert. Room
 * needs the registered converter class to store the three List<Int> columns. Example: a device
 * start of 0 with an offset of 0 becomes 946684800000.
 */
@TypeConverters(WorkoutConverter::class)
@Entity(indices = [Index(value = ["mStart"], unique = true)])
data class WorkoutSegmentation(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mStart: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mEnd: Long = 0,
    @ColumnInfo
    var mLength: Int = 0,
    @ColumnInfo
    var mSize: Int = 0,
    @ColumnInfo
    var mMode: Int = 0,
    @ColumnInfo
    var mReserve: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDistancesList: List<Int>? = null,
    @ColumnInfo(defaultValue = "")
    var mDurationList: List<Int>? = null,
    @ColumnInfo(defaultValue = "")
    var mValueList: List<Int>? = null,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {

    /**
     * Copies from [BleWorkout4Segmentation]; its times are seconds since 2000-01-01,
     * converted here to milliseconds since 1970 minus the given offset.
     */
    constructor(segmentation: BleWorkout4Segmentation, offset: Long) :
            this(
                mId = 0, mLocalTime = "",
                mStart = (segmentation.mStart + 946684800) * 1000L - offset,
                mEnd = (segmentation.mEnd + 946684800) * 1000L - offset,
                mLength = segmentation.mLength, mSize = segmentation.mSize,
                mMode = segmentation.mMode, mReserve = segmentation.mReserve,
                mDistancesList = segmentation.mDistanceList,
                mDurationList = segmentation.mDurationList,
                mValueList = segmentation.mValueList,
                mDeviceId = ""
            )
}
