package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One line of a translation session: the recognized text, its translation, the spoken audio and
 * the languages. A request id is stored once.
 */
@Entity(indices = [Index(value = ["requestId"], unique = true), Index(value = ["sessionId"])])
data class TranslateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    val id: Long = 0,
    @ColumnInfo
    val requestId: String = "",
    @ColumnInfo
    val text: String = "",
    @ColumnInfo
    val translation: String = "",
    @ColumnInfo
    val sessionId: String = "",
    @ColumnInfo
    val duration: Float = 0f,
    @ColumnInfo
    val audioPath: String = "",
    @ColumnInfo
    val audioSource: String = "",
    @ColumnInfo
    val audioTitle: String = "",
    @ColumnInfo
    val createTime: Long = 0,
    @ColumnInfo
    val fromValue: String = "",
    @ColumnInfo
    val from: String = "",
    @ColumnInfo
    val to: String = "",
    @ColumnInfo
    val createdAt: Long = 0,
    @ColumnInfo
    val deviceType: Int = 0,
)
