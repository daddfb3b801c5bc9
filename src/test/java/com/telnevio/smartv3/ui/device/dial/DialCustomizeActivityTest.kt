package com.telnevio.smartv3.ui.device.dial

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import com.telnevio.smartv3.R
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialCustomizeActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFacePickedIsBuiltAtTheEditorsSizeAndReachesTheWatch() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(DialCustomize240_280Activity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        activity.findViewById<LinearLayout>(R.id.ll_dial_bg_colors).getChildAt(2).performClick() // red
        activity.findViewById<LinearLayout>(R.id.ll_dial_time_colors).getChildAt(0).performClick() // black
        activity.rgTimePosition.check(R.id.rb_dial_time_bottom)
        activity.btnApply.performClick()
        val until = System.currentTimeMillis() + 10_000
        while (watch.files[BleKey.WATCH_FACE] == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val face = ByteBuffer.wrap(watch.files[BleKey.WATCH_FACE]!!)
        assertEquals(12 + 240 * 280 * 2, face.capacity())
        assertEquals(listOf(240, 280, 120, 210), List(4) { face.short.toInt() })
        assertEquals(Color.BLACK, face.int)
        assertEquals(0xE1C6.toShort(), face.short) // 0xFFE53935 as RGB565
        assertEquals(activity.getString(R.string.dial_custom_sync_done), activity.tvStatus.text.toString())
    }
}
