package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.widget.Button
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTuyaKeyTestActivityTest {
    /**
     * Runs every task due on the main looper, so each click's BLE work finishes before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Unbinds the connector and drains the looper, so nothing from this test runs in the next
        // one.
        BleConnector.unbind()
        idle()
    }

    @Test
    fun keySentToTheWatchIsReadBackIntoTheField() {
        connectWatch()
        val controller = Robolectric.buildActivity(DeveloperTuyaKeyTestActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // A 60-character value: 16 lowercase hex, 32 uppercase hex, then 12 more, so the read-back
        // must keep every character and its case.
        val key = "0123456789abcdef" + "0123456789ABCDEF0123456789ABCDEF" + "AABBCCDDEEFF"

        activity.etContent.setText(key)
        activity.findViewById<Button>(R.id.bt_send).performClick()
        idle()
        // The field is cleared first, so the final assert can only pass if the text came back from
        // the watch.
        activity.etContent.setText("")
        activity.findViewById<Button>(R.id.bt_read).performClick()
        idle()

        assertEquals(key, activity.etContent.text.toString())
    }
}
