package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A device the app has bound; one of them is the active one.
 */
@Entity(indices = [Index(value = ["mMac"], unique = true)])
data class RecordDeviceInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mMac: String = "",
    @ColumnInfo
    var mName: String = "",
    @ColumnInfo
    var mDeviceType: Int = 0,
    @ColumnInfo
    var mFirmwareVersion: String = "",
    @ColumnInfo
    var isActive: Boolean = false,
    @ColumnInfo
    var mTime: Long = 0,
)
