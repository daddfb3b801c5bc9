/*
 * Checks the saved-ECG path from start to finish. A six-second trace goes into
 * EcgMeasurementStore, and an Electrocardiogram row with the same time and rate goes into the
 * database. The first row of the list screen is then clicked, and EleDetailsLandscapeActivity is
 * built from the intent that click started. The detail screen must show 72 through the
 * ecg_detail_avg_hr_format string. Its title-right action must leave exactly one non-empty file in
 * the cache folder ecg_report.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.model.EcgMeasurement
import com.telnevio.smartv3.model.EcgMeasurementStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EleDetailsLandscapeActivityTest {

    @Test
    fun aSavedEcgOpensFromItsRowWithItsHeartRateAndIsExportedAsAReport() {
        val app = RuntimeEnvironment.getApplication()
        // The database is opened before any screen is built, so the list reads this test's rows.
        MyDb.mDatabase = MyDb.open(app)
        val time = System.currentTimeMillis()
        // 6 s at 180 samples a second, a beat every 150 samples (72 bpm)
        EcgMeasurementStore.save(EcgMeasurement(time, 72, List(1080) { if (it % 150 < 3) 1000 else 0 }))
        // The row repeats the saved measurement's time and value, which ties the list row to the
        // stored trace.
        MyDb.mDatabase.electrocardiogramDao().insert(listOf(Electrocardiogram(mTime = time, mValue = 72)))
        val list = Robolectric.buildActivity(ElectrocardiogramActivity::class.java)
        list.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val rows = list.setup().get().findViewById<ListView>(R.id.lv_records)
        // Position 0 is the only inserted row. Robolectric records the activity this click starts
        // instead of launching it.
        rows.performItemClick(rows.getChildAt(0), 0, 0)

        val started: Intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(EleDetailsLandscapeActivity::class.java, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()
        assertEquals(app.getString(R.string.ecg_detail_avg_hr_format, 72), screen.findViewById<TextView>(R.id.ele_landscape_hr).text.toString())

        screen.onTitleRightClick(screen.findViewById(R.id.abh_title_right))
        // The report is looked for only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on an empty folder or on several files, so exactly one report must be
        // written.
        assertTrue(File(app.cacheDir, "ecg_report").listFiles()!!.single().length() > 0)
    }
}
