/*
 * Adds the real device tab to a plain activity with a watch connected. It checks that the state
 * text reads connected, then disconnected after the connection is closed, then connected again
 * after the connector is launched again. The lambda reads the text view fresh each time, so every
 * check sees the current text.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The device tab shows the bound watch's connection state as the connector reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceStateShownTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDeviceTabShowsConnectedDisconnectedAndConnectedAgain() {
        connectWatch()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Device2Fragment is added as it is, so the state text comes from the fragment's real
        // handling of connection events.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Device2Fragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val state = { activity.findViewById<TextView>(R.id.tv_state).text.toString() }
        assertEquals(activity.getString(R.string.device_connectied), state())

        // The connection is closed with true, and the looper is then moved 11 s ahead so any
        // delayed work from the disconnect runs before the text is read.
        BleConnector.closeConnection(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(activity.getString(R.string.device_disconnected), state())

        // launch() brings the connection back, and idling lets the tab receive the event.
        BleConnector.launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.device_connectied), state())
    }
}
