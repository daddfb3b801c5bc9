/*
 * Checks that an HRV monitoring interval picked in the settings screen is written to the watch.
 * The test opens the interval popup and sets the picker to index 2. It confirms the choice, then
 * sends a READ for HRV_SET and expects the cached settings object to hold an interval of 60.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.NumberPicker
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HrvMonitoringSettingsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Drains main-looper work left by the test after unbinding the shared connector.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anIntervalPickedIsWrittenToTheWatchAndReadBack() {
        connectWatch()
        val activity = Robolectric.buildActivity(HrvMonitoringSettingsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        // The popup opened here is not held by the test; it is found afterwards through
        // latestPopupWindow.
        activity.onSetInterval(activity.findViewById(R.id.item_interval))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Picker index 2 must map to an interval of 60, as the assert at the end expects.
        popup.findViewById<NumberPicker>(R.id.option_picker).value = 2
        popup.findViewById<android.view.View>(R.id.action2).performClick()
        // Idling lets the write to the watch run before the read-back is sent.
        shadowOf(Looper.getMainLooper()).idle()

        // The read-back refreshes BleCache from the watch's reply, so the assert checks what the
        // watch stored and not just what the screen holds locally.
        BleConnector.sendData(BleKey.HRV_SET, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60, BleCache.getObject(BleKey.HRV_SET, BleHrvMonitoringSettings::class.java)!!.mInterval)
    }
}
