package com.telnevio.smartv3.ui.ai_note

import android.app.Application
import android.os.Looper
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.start.StandIns
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiNoteUtilTest {
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aNotesTextReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        BleConnector.init(app)
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        waitFor { BleConnector.isAvailable() }

        AiNoteUtil.sendBleVoice(BleVoice(1, 0, mTime = 5_000L, mText = "meeting at ten"))
        val watch = StandInWatchGatt.watch!!
        waitFor { watch.setting(BleKey.AUDIO_TEXT) != null }

        val voice = BleReadable.fromBytes(BleVoice::class.java, watch.setting(BleKey.AUDIO_TEXT)!!)
        assertEquals("meeting at ten", voice.mText)
        assertEquals(1, voice.mType)
        BleConnector.unbind()
    }
}
