/*
 * Opens the find-watch screen with a watch connected and taps its button. It checks that the watch
 * then holds 1 under FIND_WATCH, and that after the screen is paused, stopped and destroyed the
 * watch holds 0.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindWatchActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapStartsTheWatchRingingAndLeavingStopsIt() {
        val watch = connectWatch()
        val controller = Robolectric.buildActivity(FindWatchActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()

        // The tap is the only action taken, so the 1 on the watch must come from it.
        controller.get().findViewById<android.view.View>(com.telnevio.smartv3.R.id.find_watch_img_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(byteArrayOf(1), watch.setting(BleKey.FIND_WATCH))

        // The full lifecycle is run down to destroy, and idling then lets the stop message reach
        // the watch.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The setting must go from 1 back to 0, so leaving the screen has to stop the ringing
        // without any further tap.
        assertArrayEquals(byteArrayOf(0), watch.setting(BleKey.FIND_WATCH))
    }
}
