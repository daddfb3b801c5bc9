/*
 * Tests the developer accelerometer chart. After connectWatch and a tap on btn_start, the samples
 * the watch sends are plotted as three line datasets labelled X, Y and Z.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperGsensor2ActivityTest {
    @Test
    fun startingPlotsTheSamplesTheWatchSends() {
        connectWatch()
        val controller = Robolectric.buildActivity(DeveloperGsensor2Activity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val chart = activity.findViewById<LineChart>(R.id.line_chart)

        activity.findViewById<View>(R.id.btn_start).performClick()
        // the watch sends three batches of 25 samples: each axis is a line through all of them
        waitFor { chart.data?.getDataSetByIndex(0)?.entryCount == 75 }
        assertEquals(listOf("X", "Y", "Z"), chart.data.dataSets.map { it.label })
        // Z's last entry (index 74) and Y's first (index 0) check both ends of the plotted stream.
        assertEquals(512f, chart.data.getDataSetByIndex(2).getEntryForIndex(74).y)
        assertEquals(400f, chart.data.getDataSetByIndex(1).getEntryForIndex(0).y)
    }
}
