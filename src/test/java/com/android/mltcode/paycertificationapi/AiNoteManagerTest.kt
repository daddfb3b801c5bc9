/*
 * Exercises AiNoteManager against the app database, which is cleared before each test. note()
 * builds a record and also writes a 4-byte audio file named after the record's text, so a deletion
 * can be checked on disk. Each test inserts two noteType records and one simultaneousType record,
 * then checks listing, lookup by id, deletion and clearing.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.AIRecords
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiNoteManagerTest {
    private val manager = AiNoteManager()

    /**
     * Every table is cleared before each test, so rows inserted in one test never appear in the
     * other.
     */
    @Before
    fun emptyDatabase() = MyDb.mDatabase.clearAllTables()

    private fun note(type: Int, time: Long, text: String): AIRecords {
        val audio = File(RuntimeEnvironment.getApplication().filesDir, "$text.wav").apply { writeBytes(ByteArray(4)) }
        return AIRecords(functionType = type, mTime = time, mContent = text, mAudioPath = audio.path)
    }

    @Test
    fun aNoteIsStoredAndListedNewestFirst() {
        manager.insertRecord(note(manager.noteType, 1_000L, "first"))
        val id = manager.insertRecord(note(manager.noteType, 2_000L, "second"))
        manager.insertRecord(note(manager.simultaneousType, 3_000L, "talk"))

        // With no argument, listRecords returns only the note type, newest first: second at 2000,
        // then first at 1000, with talk left out.
        assertEquals(listOf("second", "first"), manager.listRecords().map { it.mContent })
        assertEquals("second", manager.getRecord(id)?.mContent)
    }

    @Test
    fun deletedNotesLeaveTheListAndTheirAudioAndClearingAllKeepsTheOtherType() {
        manager.insertRecord(note(manager.noteType, 1_000L, "keep"))
        manager.insertRecord(note(manager.noteType, 2_000L, "drop"))
        manager.insertRecord(note(manager.simultaneousType, 3_000L, "talk"))
        // The newest note, drop at time 2000, comes first in the list, so it is the one deleted.
        val drop = manager.listRecords().first()

        // deleteNote returns 1 here, one row for the one note.
        assertEquals(1, manager.deleteNote(drop))
        assertEquals(listOf("keep"), manager.listRecords().map { it.mContent })
        // Deleting the note also removes the audio file that note() wrote for it.
        assertFalse(File(drop.mAudioPath).exists())

        manager.listRecords(manager.simultaneousType)
        manager.markAllDeleted()
        // After markAllDeleted, the simultaneous type's list is empty, while keep, a note-type
        // record, is still listed below.
        assertEquals(emptyList<String>(), manager.listRecords(manager.simultaneousType).map { it.mContent })
        assertEquals(listOf("keep"), manager.listRecords(manager.noteType).map { it.mContent })
    }
}
