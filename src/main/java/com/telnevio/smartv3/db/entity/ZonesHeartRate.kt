package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleHeartRateZones

/**
 * Time spent in each heart rate zone
 */
@Entity(indices = [Index(value = ["mTime"], unique = true)])
data class ZonesHeartRate(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mLocalTime: String = "",
    @ColumnInfo
    var mWarmUpTime: Int = 0,
    @ColumnInfo
    var mFatBurning: Int = 0,
    @ColumnInfo
    var mAerobicTime: Int = 0,
    @ColumnInfo
    var mAnaerobicTime: Int = 0,
    @ColumnInfo
    var mLimitTime: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
    @ColumnInfo(defaultValue = "")
    var mDeviceId: String? = "",
) {

    /**
     * Copies from [BleHeartRateZones], stamped with the current time minus the given offset
     */
    constructor(mBleHeartRateZones: BleHeartRateZones, offset: Long) :
            this(
                mTime = System.currentTimeMillis() - offset, mLocalTime = "",
                mWarmUpTime = mBleHeartRateZones.mWarmUpTime,
                mFatBurning = mBleHeartRateZones.mFatBurning,
                mAerobicTime = mBleHeartRateZones.mAerobicTime,
                mAnaerobicTime = mBleHeartRateZones.mAnaerobicTime,
                mLimitTime = mBleHeartRateZones.mLimitTime,
                mDeviceId = ""
            )
}
