package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTestHRActivityTest {
    /**
     * Drains the main looper so that work posted by clicks and BLE callbacks runs before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Unbinding after each test keeps the connector from carrying a link into the next test.
        BleConnector.unbind()
        idle()
    }

    @Test
    fun heartRatesReadFromTheWatchAreListedAndWrittenToTheTestFile() {
        connectWatch()
        val controller = Robolectric.buildActivity(DeveloperTestHRActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        // The looper is drained right after the click, so the list and the file are read only once
        // the posted work has run.
        activity.findViewById<Button>(R.id.bt_start).performClick()
        idle()

        assertEquals(3, activity.mListView.adapter.count)
        // `single()` throws unless the DATA download directory holds exactly one file, so a file
        // left by another test fails this one.
        val lines = PathHelper.getDirFile(DownloadDirType.DATA).listFiles()!!.single().readLines()
        // The file must have one line per listed reading: 3 rows in the list, 3 lines in the file.
        assertEquals(3, lines.size)
    }

    @Test
    fun settingAnEmptyIntervalLeavesTheScreenOpen() {
        // No watch is connected here, so only the screen's own handling of the empty field is
        // exercised.
        val controller = Robolectric.buildActivity(DeveloperTestHRActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<EditText>(R.id.et_read_hr_interval).setText("")
        activity.findViewById<Button>(R.id.bt_interval).performClick()

        // `isFinishing` stays false, so the click with no interval did not close the screen.
        assertFalse(activity.isFinishing)
    }
}
