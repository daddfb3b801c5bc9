package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalSettingActivityTest {

    /**
     * Unbinds the connector and drains the main looper after each test, so no link or queued
     * callback reaches the next test.
     */
    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStepGoalSavedGoesToTheWatchAndIsKeptOnceTaken() {
        val app = RuntimeEnvironment.getApplication()
        // `BleCache` is initialised before the screen opens, so the saved goal can be read back
        // from it below.
        BleCache.init(app)
        val watch = connectWatch()
        val controller = Robolectric.buildActivity(GoalSettingActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()

        screen.findViewById<EditText>(R.id.et_step_goal).setText("8000")
        screen.findViewById<View>(R.id.btn_save).performClick()
        // The screen finishing is the sign that the save went through.
        waitFor { screen.isFinishing }

        assertTrue(screen.isFinishing)
        // The watch must hold the goal as four big-endian bytes: 8000 is `0x1F40`, so the bytes
        // are `00 00 1F 40`.
        assertArrayEquals(ByteBuffer.allocate(4).putInt(8000).array(), watch.setting(BleKey.STEP_GOAL))
        assertEquals(8000, BleCache.getInt(BleKey.STEP_GOAL))
    }
}
