/*
 * Connects the watch from StandInWatchGatt and sends speech-to-text messages through
 * TranslateBleManager. It then reads back the text the watch holds under BleKey.AUDIO_TEXT. A
 * message with only text shows that text, and one with a translation shows the translation
 * instead.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.os.Looper
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartv3.util.websocket.data.STTMessage
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateBleManagerTest {
    /**
     * Decodes the watch's AUDIO_TEXT bytes as a BleVoice and returns its text, or null while
     * nothing has been sent.
     */
    private fun shownOnTheWatch(): String? = StandInWatchGatt.watch!!.setting(BleKey.AUDIO_TEXT)
        ?.let { BleReadable.fromBytes(BleVoice::class.java, it).mText }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHeardTextAndThenItsTranslationAreShownOnTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        connectWatch(StandInWatchGatt.watch!!)
        val manager = TranslateBleManager()

        manager.sendSttMessage(STTMessage(text = "hello"))
        waitFor { shownOnTheWatch() != null }
        assertEquals("hello", shownOnTheWatch())

        // With the same manager, the second message's translation replaces the shown text.
        manager.sendSttMessage(STTMessage(text = "bye", translation = "[en] bye"))
        waitFor { shownOnTheWatch() == "[en] bye" }
        assertEquals("[en] bye", shownOnTheWatch())
    }
}
