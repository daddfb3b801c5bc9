/*
 * Sends a voice note through AiNoteUtil to the StandInWatchGatt watch over BLE. It then decodes
 * what the watch stored under AUDIO_TEXT to check that the text and type arrive unchanged.
 */
package com.telnevio.smartv3.ui.ai_note

import android.app.Application
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiNoteUtilTest {
    @Test
    fun aNotesTextReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        val watch = connectWatch(StandInWatchGatt.watch!!)

        AiNoteUtil.sendBleVoice(BleVoice(1, 0, mTime = 5_000L, mText = "meeting at ten"))
        // The test polls with waitFor because the send returns before the watch has stored
        // anything under AUDIO_TEXT.
        waitFor { watch.setting(BleKey.AUDIO_TEXT) != null }

        val voice = BleReadable.fromBytes(BleVoice::class.java, watch.setting(BleKey.AUDIO_TEXT)!!)
        assertEquals("meeting at ten", voice.mText)
        assertEquals(1, voice.mType)
        // Unbinding drops the connection so no bound watch is left for the next test.
        BleConnector.unbind()
    }
}
