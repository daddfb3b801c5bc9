/*
 * Tests the developer calibration tool and its search entry under a plain Application. The first
 * test writes a calibration through start_tv2, reads it back through read_tv, and checks the texts
 * shown on value1_btn and press1_btn. The second checks that RESULT_OK from AddDeviceActivity
 * makes the search screen open the calibration screen. The looper is idled after each step, so the
 * watch's replies reach the views before they are checked.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.AddDeviceActivity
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
class DeveloperBacCalibrationActivityTest {
    /**
     * Runs queued main-looper work, so BLE replies are handled before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Unbinding and idling leaves no connection for the next test.
        BleConnector.unbind()
        idle()
    }

    @Test
    fun calibrationWrittenToTheWatchIsReadBackOntoTheButtons() {
        connectWatch()
        val controller = Robolectric.buildActivity(DeveloperBacCalibrationActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        // The write comes first, then the read, with the looper idled after each, so the read
        // returns what was just written.
        activity.findViewById<Button>(R.id.start_tv2).performClick()
        idle()
        activity.findViewById<Button>(R.id.read_tv).performClick()
        idle()

        // The exact strings tie the test to the activity's label format as well as to the values
        // read back from the watch.
        assertEquals("标定值1: 2", activity.findViewById<Button>(R.id.value1_btn).text.toString())
        assertEquals("电压值1: 8", activity.findViewById<Button>(R.id.press1_btn).text.toString())
    }

    @Test
    fun aWatchBoundFromTheSearchOpensTheCalibration() {
        val controller = Robolectric.buildActivity(DeveloperBacCalibrationSearchActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        // startSearch only needs a View argument; it opens AddDeviceActivity for a result.
        activity.startSearch(activity.rootView)
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddDeviceActivity::class.java.name, search.intent.component?.className)
        // RESULT_OK with an empty intent is enough for the search screen to go on to the
        // calibration.
        shadowOf(activity).receiveResult(search.intent, android.app.Activity.RESULT_OK, Intent())
        idle()

        assertEquals(DeveloperBacCalibrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
