/*
 * Buffers speech-to-text results and saves them as translation sessions with audio.
 * updateFromSttMessage builds currentEntity with blank audio fields, and notifySttAudioEndChange
 * copies it with audio details into pendingEntities. insertSessionWithEntities then writes one
 * session row plus the buffered entities. pendingEntities is shared across coroutines and guarded
 * by mutex. Reads and deletes go through the two DAOs.
 */
package com.telnevio.smartv3.ui.translate

import androidx.room.Transaction
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.Mp3Source
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.TranslateDao
import com.telnevio.smartv3.db.dao.TranslateSessionDao
import com.telnevio.smartv3.db.entity.TranslateEntity
import com.telnevio.smartv3.db.entity.TranslateSessionEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithTranslation
import com.telnevio.smartv3.util.websocket.data.STTMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.UUID

class TranslateEntityRepository {

    private val TAG = "TranslateRepository"
    private val translateDao = MyDb.mDatabase.translateDao()
    private val translateSessionDao = MyDb.mDatabase.translateSessionDao()
    /**
     * Latest STT result; each message overwrites it, and its audio fields stay blank until
     * notifySttAudioEndChange copies it.
     */
    var currentEntity: TranslateEntity? = null
    private val mutex = Mutex()
    /**
     * Only read or changed inside mutex.withLock; insertSessionWithEntities does not empty it,
     * clear() does.
     */
    private val pendingEntities = mutableListOf<TranslateEntity>()

    fun getSessionsWithFirstEntity() : List<TranslateSessionWithFirstEntity> {
        return translateSessionDao.getAllSessionsWithFirstEntity()
    }

    fun updateFromSttMessage(sttMessage: STTMessage) {
        val generateSessionId = sttMessage.sessionId
        // Audio fields and createTime are placeholders that notifySttAudioEndChange fills in when
        // the audio ends.
        currentEntity = TranslateEntity(
            requestId = sttMessage.request_id,
            text = sttMessage.text,
            translation = sttMessage.translation ?: "",
            sessionId = generateSessionId,
            duration = sttMessage.duration,
            audioPath = "",
            audioSource = "",
            audioTitle = "",
            createTime = 0L
        )
    }

    private fun List<TranslateEntity>.withSessionId(sessionId: String): List<TranslateEntity> {
        // Forces every entity onto the given session id so all rows point at the session row
        // inserted just before.
        return this.map { item -> item.copy(sessionId = sessionId) }
    }

    /**
     * 一次性插入 session + 对应所有 translate entities（事务）
     */
    @Transaction
    suspend fun insertSessionWithEntities(
        localAudio  : String?,
        chunkSize   : Int = 100 // 每批插入数量，可调
    ) : String {
        // Copies the buffer under the lock, so entities added while the database writes run do not
        // change this insert.
        val (list,sessionId ) = mutex.withLock {
            val list = pendingEntities.toList()
            // An empty buffer gets a random UUID, so a session row is still inserted with no
            // entities.
            val sessionId = list.getOrNull(0)?.sessionId ?: UUID.randomUUID().toString()
            Pair(list, sessionId)
        }
        val newSession = TranslateSessionEntity(
            sessionId,
            localAudio ?: "",
            0f,
            System.currentTimeMillis()
        )
        BleLogger.debug("$TAG insertSessionWithEntities 进入：$newSession")
        list.forEach { item ->
            BleLogger.debug("$TAG translateEntity Item :$item")
        }
        if (localAudio.isNullOrEmpty()) {
            // Only logged; the session is still stored with an empty audio path.
            BleLogger.error("$TAG LocalAudio is Empty")
        }
        translateSessionDao.insert(newSession)
        // With 250 entities and chunkSize 100, this gives chunks of 100, 100 and 50 with index 0,
        // 1 and 2.
        list.withSessionId(sessionId).chunked(chunkSize).forEachIndexed { index, chunk ->
            val results = translateDao.insertAll(chunk)
            BleLogger.debug("$TAG insertSessionWithEntities 成功加入:${results.size}条数据")
            // 找出失败的部分
            val failedItems = chunk.zip(results)
                .filter { it -> it.second == -1L }  // -1 表示被 IGNORE
                .map { it -> it.first }
            if (failedItems.isNotEmpty()) {
                failedItems.forEach { failedItem ->
                    BleLogger.debug("$TAG insertSessionWithEntities 第$index 批 失败内容：$failedItem")
                }
            }
        }
        return sessionId
    }

    fun getTranslationBySessionId(sessionId : String) : TranslateSessionWithTranslation? {
        return translateSessionDao.queryBySessionId(sessionId)
    }

    fun getFirstSession() : TranslateSessionEntity? {
        return translateSessionDao.getTranslateFirst()
    }

    suspend fun clear() {
        mutex.withLock {
            pendingEntities.clear()
        }
        currentEntity = null
    }

    fun getSessionById(sessionId: String) : TranslateSessionEntity? {
        return translateSessionDao.querySessionById(sessionId)
    }

    @Transaction
    fun deleteSession(sessionId: String) {
        // An unknown session id matches nothing, and nothing is deleted.
        getTranslationBySessionId(sessionId)?.let { session ->
            session.translations.forEach { tran ->
                if (tran.audioPath.isNotEmpty()) {
                    val file = File(tran.audioPath)
                    // Only regular files are removed, and the result of delete() is ignored, so
                    // the row is deleted even if the file remains.
                    if (file.isFile && file.exists()) {
                        file.delete()
                    }
                }
                translateDao.delete(tran)
            }
            translateSessionDao.delete(session.session)
        }
    }

    suspend fun notifySttAudioEndChange(localPath: String, mp3Source: Mp3Source) {
        // With no currentEntity, an error is logged and nothing is buffered.
        val newEntity = currentEntity?.copy(
            audioPath   = localPath,
            audioSource = mp3Source.source(),
            audioTitle  = mp3Source.title(),
            createTime  = System.currentTimeMillis()
        ) ?: run {
            BleLogger.error("$TAG can't copy With audio")
            return
        }
        mutex.withLock {
            var hasItem = false
            // An entity whose requestId is already buffered is dropped, so the first audio path
            // for that request is kept.
            for (item in pendingEntities){
                if (item.requestId == newEntity.requestId){
                    hasItem = true
                    break
                }
            }
            if (!hasItem){
                pendingEntities.add(newEntity)
            }
            BleLogger.debug("$TAG HasItem:$hasItem")
        }
    }

}
