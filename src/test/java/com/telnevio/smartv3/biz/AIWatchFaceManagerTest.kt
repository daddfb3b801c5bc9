/*
 * Drives AIWatchFaceManager against a server and the watch from StandInWatchGatt. A prompt makes
 * the server paint a face, which is then sent to the watch, while an empty prompt is refused.
 * Before each test the watch is connected and the manager is initialised. tearDown destroys the
 * manager before unbinding the connection. Errors passed to the callback collect in errors.
 */
package com.telnevio.smartv3.biz

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIWatchFaceManagerTest {
    private val errors = mutableListOf<String>()
    private val callback = object : ResultCallback<String> {
        override fun handleResponse(response: String) {}
        override fun handleError(error: String) { errors += error }
    }

    @Before
    fun connect() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        connectWatch(StandInWatchGatt.watch!!)
        AIWatchFaceManager.init(app)
    }

    @After
    fun tearDown() {
        AIWatchFaceManager.destroy()
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFaceDrawnByTheServerFromTheWordsReachesTheWatch() {
        AIWatchFaceManager.start("a red sky", callback)
        // The work goes on after start returns, so the test polls isGenerating until it ends.
        waitFor { !AIWatchFaceManager.isGenerating() }

        // the server paints the picture in one colour taken from the words and the style
        val rgb = "a red sky|realistic".hashCode() and 0xFFFFFF
        // Packs 24-bit RGB into RGB565 with the top 5, 6 and 5 bits of red, green and blue. For
        // example, 0xFF8040 gives 0xF800, 0x0400 and 0x0008, which combine to 0xFC08.
        val rgb565 = ((rgb shr 8) and 0xF800) or ((rgb shr 5) and 0x07E0) or ((rgb shr 3) and 0x001F)
        val face = ByteBuffer.wrap(StandInWatchGatt.watch!!.files[BleKey.WATCH_FACE]!!)
        // 12 bytes come before 240 × 240 pixels of 2 bytes each.
        assertEquals(12 + 240 * 240 * 2, face.capacity())
        // getShort reads big-endian by default. The 0xFFFF mask undoes the sign of values such as
        // 0xFC08.
        assertEquals(rgb565, face.getShort(12).toInt() and 0xFFFF)
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun aRefusedRequestFailsTheGenerationOnceAndSendsNothing() {
        AIWatchFaceManager.start("", callback)
        waitFor { !AIWatchFaceManager.isGenerating() }
        // Generation was already ended by the refused request, and errors still holds only one
        // entry.
        AIWatchFaceManager.failGeneration()

        assertEquals(listOf("Generation failed"), errors)
        assertFalse(AIWatchFaceManager.isGenerating())
        // No face file reached the watch.
        assertNull(StandInWatchGatt.watch!!.files[BleKey.WATCH_FACE])
    }
}
