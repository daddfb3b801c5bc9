/*
 * Wraps the AI records DAO: it lists the records of one type in descending order, fetches and
 * inserts single records, and soft-deletes records by setting mIsDelete to 1 and then deleting
 * their audio files.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.model.AIFunctionType
import java.io.File

class AiNoteManager {
    private val dao = MyDb.mDatabase.aiRecordsDao()
    val noteType = AIFunctionType.AI_NOTE.type
    val simultaneousType = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type
    var selectedTab = 1
    val maxCount= 10
    var state = 1


    /**
     * Set by listRecords so that markAllDeleted, when called with no argument, acts on the type
     * that was listed most recently.
     */
    private var lastQueryType: Int = noteType

    fun listRecords(type: Int = noteType): List<AIRecords> {
        lastQueryType = type
        val list = dao.getListDESC(type)
        for (aiNote in list) {
            BleLogger.debug("AiNote:$aiNote")
        }
        return list
    }

    fun getRecord(id: Long) = dao.getAIRecord(id)

    fun insertRecord(aiNote: AIRecords) = dao.insert(aiNote)

    fun deleteNote(aiNote: AIRecords): Int {
        aiNote.mIsDelete = 1
        val count=dao.update(aiNote)
        val file = File(aiNote.mAudioPath)
        file.delete()
        return count
    }


    /**
     * Flags every record of the type in one batch update before touching any files. An exception
     * from one file delete is logged and the loop moves on to the next record.
     */
    fun markAllDeleted(type: Int = lastQueryType) {
        val list = dao.getListDESC(type)
        dao.update(list.map { it.copy(mIsDelete = 1) })
        list.forEach {
            try {
                File(it.mAudioPath).delete()
            } catch (e: Exception) {
                BleLogger.error("deleteAllAiNote ——> File delete failed: ${it.mAudioPath}")
            }
        }
    }
}
