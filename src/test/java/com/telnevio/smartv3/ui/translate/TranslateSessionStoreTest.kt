/*
 * Stores translation sessions through ValdaTorSessionRepository and TranslateEntityRepository on
 * the shared MyDb database, which is emptied before each test. The first test saves two requests
 * as one session. It reads them back in order and checks the first one again through the session
 * list. The second test records one line from an STTMessage plus two audio-end notices and stores
 * the session. Completing the session must set the COMPLETE flag and remove the audio file, and
 * deleting it must leave no session in either repository.
 */
package com.telnevio.smartv3.ui.translate

import android.app.Application
import com.android.mltcode.paycertificationapi.AiMessageData
import com.android.mltcode.paycertificationapi.Mp3Source
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorSessionRepository
import com.telnevio.smartv3.util.websocket.data.STTMessage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateSessionStoreTest {
    @Before
    fun emptyDatabase() = MyDb.mDatabase.clearAllTables()

    @Test
    fun aSessionsLinesAreStoredTogetherAndListedWithTheFirst() = runBlocking {
        val repository = ValdaTorSessionRepository()
        repository.addRequest(AiMessageData(text = "hello", translation = "[en] hello", from = "zh", to = "en"))
        repository.addRequest(AiMessageData(text = "bye", translation = "[en] bye", from = "zh", to = "en"))

        // The returned id is the key for every lookup that follows.
        val sessionId = repository.saveToRoom()

        assertEquals(listOf("hello", "bye"), repository.getSessionWithTranslations(sessionId)!!.translations.map { it.text })
        val listed = repository.getAllSessionsWithFirstEntity().single()
        assertEquals(sessionId, listed.session.sessionId)
        // The session list shows the earliest line's translation, hello's and not bye's.
        assertEquals("[en] hello", listed.firstEntity?.translation)
    }

    @Test
    fun repeatedRequestsAreKeptOnceCompletingDropsTheAudioAndDeletingDropsTheSession() = runBlocking {
        // An eight-byte file at a known path, whose removal on completion is checked below.
        val audio = File(RuntimeEnvironment.getApplication().filesDir, "line.mp3").apply { writeBytes(ByteArray(8)) }
        val repository = TranslateEntityRepository()
        repository.updateFromSttMessage(STTMessage(sessionId = "s1", request_id = "r1", text = "hello", translation = "[en] hello"))
        repository.notifySttAudioEndChange(audio.path, Mp3Source("tts", "hello"))
        // The second notice for the same path adds no line. Only the first title, hello, is kept.
        repository.notifySttAudioEndChange(audio.path, Mp3Source("tts", "again"))
        val sessionId = repository.insertSessionWithEntities("session.pcm")
        // One stored line with the title hello shows that the duplicate notice was dropped.
        assertEquals(listOf("hello"), repository.getTranslationBySessionId(sessionId)!!.translations.map { it.audioTitle })

        val sessions = ValdaTorSessionRepository()
        sessions.completeSession(sessionId)
        assertEquals(ActionDoneType.COMPLETE.flag, sessions.getSessionById(sessionId)!!.actionStatus)
        // Completing the session deletes the line's audio file from disk.
        assertFalse(audio.exists())

        sessions.deleteSession(sessionId)
        assertNull(sessions.getSessionById(sessionId))
        // The entity repository sees the deletion too and lists no sessions.
        assertEquals(0, repository.getSessionsWithFirstEntity().size)
    }
}
