package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.widget.EditText
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTestInfoSet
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
class DeveloperTestBoxActivityTest {
    /**
     * Runs all tasks due on Robolectric's paused main looper, which otherwise leaves posted work
     * pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Unbinds and drains the looper after each test, so no link or queued callback reaches the
        // next test.
        BleConnector.unbind()
        idle()
    }

    @Test
    fun theEnteredWifiIsSentToTheConnectedWatch() {
        val watch = connectWatch()
        val controller = Robolectric.buildActivity(DeveloperTestBoxActivity::class.java)
        // The theme is set on the unstarted activity, so it is in place when `setup()` runs
        // `onCreate` and inflates the layout.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<EditText>(R.id.et_ssid).setText("lab")
        activity.findViewById<EditText>(R.id.et_password).setText("secret")
        // `onSet` is called directly with a view, as a click handler would be, and then the looper
        // is drained so the write completes before the assert.
        activity.onSet(activity.findViewById(R.id.tv_info))
        idle()

        // The stored bytes are rebuilt with `BleReadable.fromBytes` and compared by equality with
        // the expected entity.
        assertEquals(BleTestInfoSet("lab", "secret", 0), BleReadable.fromBytes(BleTestInfoSet::class.java, watch.setting(BleKey.TEST_INFO_SET)))
    }
}
