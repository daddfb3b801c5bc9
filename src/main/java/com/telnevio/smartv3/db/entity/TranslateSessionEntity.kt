package com.telnevio.smartv3.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

/** A translation session: the audio of the whole session, its length and whether it is done (actionStatus). */
@Entity
data class TranslateSessionEntity(
    @PrimaryKey
    @ColumnInfo
    val sessionId: String,
    @ColumnInfo
    val audioPath: String = "",
    @ColumnInfo
    val duration: Float = 0f,
    @ColumnInfo
    val createTime: Long = 0,
    @ColumnInfo
    val actionStatus: Int = 0,
)

/** A session with all its lines, oldest first. */
data class TranslateSessionWithTranslation(
    @Embedded
    val session: TranslateSessionEntity,
    @Relation(parentColumn = "sessionId", entityColumn = "sessionId")
    val translations: List<TranslateEntity>,
)

/** A session with its first line, as the list of sessions shows it. */
data class TranslateSessionWithFirstEntity(
    val session: TranslateSessionEntity,
    val firstEntity: TranslateEntity?,
)
