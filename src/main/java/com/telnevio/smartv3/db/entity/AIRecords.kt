package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One AI note or simultaneous interpretation: the recognized text, its translation and the audio
 * file. A deleted record stays with mIsDelete = 1.
 */
@Entity
data class AIRecords(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var mId: Long = 0,
    @ColumnInfo
    var functionType: Int = 0,
    @ColumnInfo
    var mTime: Long = System.currentTimeMillis(),
    @ColumnInfo
    var mContent: String = "",
    @ColumnInfo
    var mExtraInfo: String = "",
    @ColumnInfo
    var mAudioPath: String = "",
    @ColumnInfo
    var mTranslateLanguage: String = "",
    @ColumnInfo
    var mTranslateToLanguage: String = "",
    @ColumnInfo
    var mIsDelete: Int = 0,
)
