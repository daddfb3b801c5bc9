/*
 * Two tests of the glucose screens. The first starts StandIns and the watch link and taps Measure
 * on BloodGlucose2Activity. It builds BloodGlucoseMeasurementActivity from the started intent and
 * waits until StandInServer records a glucose run. It then checks the run's fasting flag and its
 * ppgData, parsed with Gson into three BGEMPpg packets of 25 samples. It also checks for one CSV
 * file in the measurement folder with three lines of 26 fields. The second test seeds two glucose
 * ranges two days apart and expects the ranges screen to list only today's.
 */
package com.telnevio.smartv3.ui.status.bg

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodGlucose2
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.status.BloodGlucose2Activity
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BloodGlucoseMeasurementActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRunStartedFromTheGlucoseScreenIsSentForAnalysisAndKeptAsCsv() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        BleCache.init(app)
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // Idling lets the connection's main-thread callbacks run before the database and screens
        // are set up.
        shadowOf(Looper.getMainLooper()).idle()
        MyDb.mDatabase = MyDb.open(app)
        // Measure on the glucose ranges screen opens the measurement.
        val ranges = Robolectric.buildActivity(BloodGlucose2Activity::class.java)
        ranges.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        ranges.setup().get().findViewById<View>(R.id.btn_measure).performClick()
        // The !! fails at once if the Measure tap started nothing.
        val controller = Robolectric.buildActivity(BloodGlucoseMeasurementActivity::class.java, shadowOf(app).nextStartedActivity!!)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()

        // Polls the server's recorded glucose runs until at least one exists.
        waitFor { StandInServer.start().glucoseRuns().isNotEmpty() }

        assertEquals(app.getString(R.string.measured), screen.findViewById<TextView>(R.id.tv_info).text.toString())
        // The watch's three packets, each decoded to its 25 samples, reached the analysis.
        val run = StandInServer.start().glucoseRuns().last()
        assertEquals("true", run["fasting"])
        // ppgData arrives as a JSON string and is parsed into BGEMPpg objects so its packets and
        // samples can be counted.
        val packets = com.google.gson.Gson().fromJson(run["ppgData"] as String, Array<com.telnevio.smartv3.model.BGEMPpg>::class.java)
        assertEquals(3, packets.size)
        assertEquals(25, packets[0].ppg.size)
        // The run is kept beside as CSV, a line a packet with its samples.
        waitFor {
            // The CSV may be written after the run is sent, so the wait ends only when a .csv with
            // three lines exists. listFiles gives null for a missing folder, which ?. and == true
            // count as not yet.
            PathHelper.getDirFile(DownloadDirType.MEASUREMENT).listFiles { f -> f.name.endsWith(".csv") }
                ?.any { it.readLines().size == 3 } == true
        }
        // single() requires exactly one CSV in the folder.
        val csv = PathHelper.getDirFile(DownloadDirType.MEASUREMENT).listFiles { f -> f.name.endsWith(".csv") }!!.single()
        // Every line must split into 26 fields, one more than a packet's 25 samples.
        assertTrue(csv.readLines().all { it.split(",").size == 26 })
    }

    @Test
    fun theGlucoseRangesScreenListsTheRangesOfTheDayShownOnly() {
        MyDb.mDatabase = MyDb.open(RuntimeEnvironment.getApplication())
        // Today's row is stamped now, and the second row is placed relative to it.
        val now = System.currentTimeMillis()
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms, two days. The L keeps the product in Long.
        MyDb.mDatabase.bloodGlucose2Dao().insert(listOf(
            BloodGlucose2(mTime = now, mLowerBound = 4.2, mUpperBound = 6.8),
            BloodGlucose2(mTime = now + 2 * 24 * 3600 * 1000L, mLowerBound = 7.1, mUpperBound = 9.3),
        ))
        val controller = Robolectric.buildActivity(BloodGlucose2Activity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val rows = controller.setup().get().findViewById<ListView>(R.id.lv_records).adapter
        // Today's range shows; the one two days on, after the day's end, does not.
        assertEquals(1, rows.count)
        // A row ends with the range written as lower-upper and the unit, here 4.2-6.8 mmol/L.
        assertTrue((rows.getItem(0) as String).endsWith("4.2-6.8 mmol/L"))
    }
}
