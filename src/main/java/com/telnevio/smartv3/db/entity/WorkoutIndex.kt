package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Marks a workout (type 2) or the activity end of one (type 1) still to be sent on.
 */
@Entity(indices = [Index(value = ["mType", "mTime"], unique = true)])
data class WorkoutIndex(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val mId: Int = 0,
    @ColumnInfo
    var mType: Int = 0,
    @ColumnInfo
    var mTime: Long = 0,
    @ColumnInfo
    var mMode: Int = 0,
    @ColumnInfo
    var mIsSync: Int = 0,
)
