/*
 * Queues translation records built from AiMessageData in a mutex-guarded in-memory list and later
 * writes them to Room as one new session, besides reading sessions and finishing or removing them.
 * addRequest passes each message to addSttToList, which builds a TranslateEntity with its own
 * random ids and queues it. saveToRoom snapshots the queue, inserts a session row, then inserts
 * the entities in chunks under the first entity's session id. completeSession and deleteSession
 * delete each translation's audio file before updating or deleting the rows.
 */
package com.telnevio.smartv3.ui.translate.valdator

import androidx.room.Transaction
import com.android.mltcode.paycertificationapi.AiMessageData
import com.android.mltcode.paycertificationapi.BleLogger
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.TranslateEntity
import com.telnevio.smartv3.db.entity.TranslateSessionEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity
import com.telnevio.smartv3.ui.translate.ActionDoneType
import com.telnevio.smartv3.ui.translate.ChatShowType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.UUID

class ValdaTorSessionRepository {

    private val logTag = "ValdaTorSessionRepository"


    private val translateDao = MyDb.mDatabase.translateDao()
    private val translateSessionDao = MyDb.mDatabase.translateSessionDao()

    @Volatile
    private var currentSession: TranslateSessionEntity? = null


    // 数据列表
    private val pendingEntities = mutableListOf<TranslateEntity>()
    /**
     * Every access to pendingEntities in addSttToList, saveToRoom and clear happens under this
     * lock, so a snapshot never sees a half-applied add.
     */
    private val listMutex = Mutex()

    @Volatile
    private var currentRequest: AiMessageData? = null

    private val sessionMutex = Mutex()


    fun getSessionWithTranslations(sessionId: String) = translateSessionDao.queryBySessionId(sessionId)
    fun getSessionById(sessionId: String) = translateSessionDao.querySessionById(sessionId)
    fun getFirstSession() = translateSessionDao.getTranslateFirst()

    /**
     * Only the queue is emptied under the lock; the two volatile fields are reset after it is
     * released.
     */
    suspend fun clear() {
        listMutex.withLock { pendingEntities.clear() }
        currentRequest = null
        currentSession = null
    }


    /******************************
     * 业务逻辑：完成会话（更新状态+清理资源）
     ******************************/
    @Transaction
    fun completeSession(sessionId: String) {
        // An unknown sessionId returns early, leaving the files and the database untouched.
        val sessionWithEntities = getSessionWithTranslations(sessionId) ?: return

        // 删除相关语音文件
        sessionWithEntities.translations.forEach { entity ->
            if (entity.audioPath.isNotEmpty()) {
                val audioFile = File(entity.audioPath)
                // Only regular files are deleted; a missing path or a directory is skipped, and
                // the result of delete is ignored.
                if (audioFile.isFile && audioFile.exists()) audioFile.delete()
            }
        }

        // 更新会话状态为已完成
        val updatedSession = sessionWithEntities.session.copy(
            actionStatus = ActionDoneType.COMPLETE.flag,
        )
        // Only actionStatus changes; the translation rows stay in the database although their
        // audio files are gone.
        translateSessionDao.update(updatedSession)
    }

    @Transaction
    fun deleteSession(sessionId: String) {
        val sessionWithEntities = getSessionWithTranslations(sessionId) ?: return

        // 删除相关语音文件及关联的翻译实体
        sessionWithEntities.translations.forEach { entity ->
            if (entity.audioPath.isNotEmpty()) {
                val audioFile = File(entity.audioPath)
                if (audioFile.isFile && audioFile.exists()) audioFile.delete()
            }
            translateDao.delete(entity)
        }

        // 删除会话
        translateSessionDao.delete(sessionWithEntities.session)


    }


    /******************************
     * AiMessageData 转换逻辑
     ******************************/
    suspend fun addRequest(request: AiMessageData) {
        currentRequest = request
        // 加入待保存列表
        addSttToList(request)
    }


    fun getAllSessionsWithFirstEntity(): List<TranslateSessionWithFirstEntity> {
        return translateSessionDao.getAllSessionsWithFirstEntity()
    }

    fun getAllSessions() = translateSessionDao.getAllTranslationList()

    /**
     * 给 List<TranslateEntity> 批量赋值 sessionId
     * @param sessionId 要赋值的 sessionId
     * @return 处理后的新列表（原列表不变）
     */
    private fun List<TranslateEntity>.withSessionId(sessionId: String): List<TranslateEntity> {
        // Returns copies, so the queued entities keep their own random session ids and the shared
        // id appears only in the inserted rows.
        return map { entity ->
            entity.copy(sessionId = sessionId) // 使用 copy 保证不可变对象安全
        }
    }

    /**
     * 批量插入（拆包）
     * @param batchSize 每批数量
     * @return 会话 ID，列表为空时返回空字符串
     */
    suspend fun saveToRoom(batchSize: Int = 100): String {

        // Assigned inside the lock; for an empty queue a random UUID is still generated, then
        // dropped by the early return below.
        var sessionId = ""
        val currentList: List<TranslateEntity>

        // 1. 获取数据和 Session ID
        listMutex.withLock {
            // Adds that arrive while the inserts below run are not in this snapshot and stay
            // queued.
            currentList = pendingEntities.toList() // 创建快照
            // 优先取第一个对象的 ID，如果列表为空则生成一个新的
            sessionId = currentList.firstOrNull()?.sessionId ?: UUID.randomUUID().toString()
        }

        if (currentList.isEmpty()) return ""


        val session = TranslateSessionEntity(
            sessionId,
            "",
            0.0f,
            System.currentTimeMillis()
        )
        translateSessionDao.insert(session)

        val finalList = currentList.withSessionId(sessionId)
        // batchSize must be positive because chunked rejects zero or less; for example 250
        // entities with batchSize 100 give chunks of 100, 100 and 50, logged as batches 0, 1 and
        // 2.
        val chunks = finalList.chunked(batchSize)
        var count = 0

        chunks.forEach { chunk ->
            val lineIds = translateDao.insertAll(chunk)
            // insertAll returns one row id per entity in order, so pairing by position picks out
            // the entities that came back as -1; they are logged and not retried.
            val failures = chunk.zip(lineIds).filter { it.second == -1L }.map { it.first }

            BleLogger.debug("$logTag insertSessionWithEntities 成功加入:${lineIds.size}条数据 }")

            failures.forEach {
                BleLogger.debug("$logTag insertSessionWithEntities 第${count} 批 失败内容：$it")
            }
            count++
        }

        return sessionId

    }

    private suspend fun addSttToList(message: AiMessageData) {

        val createdAt = System.currentTimeMillis()
        // Each entity gets a fresh session id, which saveToRoom later replaces with the first
        // queued entity's id.
        val sessionId = UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()

        // Null message fields fall back to 0.0f, empty strings, or ChatShowType.FROM.flag for
        // deviceType; fromValue and from both take message.from.
        val duration = message.duration ?: 0.0f
        val translation = message.translation ?: ""
        val text = message.text ?: ""
        val fromValue = message.from ?: ""
        val from = message.from ?: ""
        val to = message.to ?: ""
        val deviceType = message.deviceType ?: ChatShowType.FROM.flag

        val entity = TranslateEntity(
            requestId = requestId,
            text = text,
            translation = translation,
            sessionId = sessionId,
            duration = duration,
            fromValue = fromValue,
            from = from,
            to = to,
            createdAt = createdAt,
            deviceType = deviceType
        )

        pendingEntities.let {
            listMutex.withLock {
                // The check skips an entity whose requestId is already queued.
                if (it.none { e -> e.requestId == entity.requestId }) {
                    it.add(entity)
                }
            }
        }
    }

}
