/*
 * Connects the watch from StandInWatchGatt and runs VoiceManagerV2 against it. An AI question ends
 * in an answer to the listeners. A failed answer is shown on the watch and written into the stored
 * chat list, and a recording from the watch is saved on the phone. Each test initialises the
 * manager and adds a callback that keeps each completed answer. tearDown destroys the manager,
 * unbinds the connection and drains the main looper.
 */
package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.PrefsHolder
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import com.google.gson.Gson
import com.blankj.utilcode.util.PathUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceManagerV2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val answers = mutableListOf<String?>()

    /**
     * Returns the text the watch holds under AUDIO_TEXT, decoded from its BleVoice bytes. It is
     * null until something is sent.
     */
    private fun shownOnTheWatch(): String? = StandInWatchGatt.watch!!.setting(BleKey.AUDIO_TEXT)
        ?.let { BleReadable.fromBytes(BleVoice::class.java, it).mText }

    @Before
    fun connect() {
        StandIns.start(app)
        connectWatch(StandInWatchGatt.watch!!)
        VoiceManagerV2.init(app)
        VoiceManagerV2.addVoiceHandleCallback(object : VoiceHandleCallback() {
            override fun onAIModelComplete(inputText: String?) { answers += inputText }
        })
    }

    @After
    fun tearDown() {
        VoiceManagerV2.destroy()
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aQuestionIsAnsweredToTheListeners() {
        VoiceManagerV2.onAIResultConsumption("what time is it")
        waitFor { answers.isNotEmpty() }
        // The answer is the question with [answer] in front.
        assertEquals(listOf("[answer] what time is it"), answers)
    }

    @Test
    fun aFailedAnswerReachesTheWatchAndEndsTheAwaitedChatMessage() {
        // The chat list is stored as JSON under the VoiceMessage class name plus _list.
        val key = VoiceMessage::class.java.name + "_list"
        // The last entry, of type 1 with "...", is the message still awaiting its answer.
        PrefsHolder.userSp.put(key, Gson().toJson(listOf(VoiceMessage(0, "hi"), VoiceMessage(1, "..."))))
        val error = app.getString(R.string.voice_assistant_common_error)

        // A blank question makes the answer fail.
        VoiceManagerV2.onAIResultConsumption(" ")
        waitFor { shownOnTheWatch() == error }

        assertEquals(error, shownOnTheWatch())
        val stored = Gson().fromJson(PrefsHolder.userSp.getString(key), Array<VoiceMessage>::class.java).toList()
        // The awaited entry is replaced by a type-0 message with the error text, and the earlier
        // message is kept.
        assertEquals(listOf(VoiceMessage(0, "hi"), VoiceMessage(0, error)), stored)
        // The failure reaches no listener's onAIModelComplete.
        assertEquals(emptyList<String?>(), answers)
    }

    @Test
    fun theWatchsRecordingReachesThePhone() {
        val audio = ByteArray(400) { it.toByte() }
        val saved = File(PathUtils.getExternalAppDataPath() + "/files/record.opus")

        StandInWatchGatt.watch!!.record(0, audio)
        // Polls until the saved file is as long as the audio sent.
        waitFor { saved.length() == audio.size.toLong() }

        assertEquals(audio.toList(), saved.readBytes().toList())
    }
}
