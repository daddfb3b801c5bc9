/*
 * Drives RealTimeMeasurementActivity from BloodPressureActivity's measure button, with the watch
 * from StandInWatchGatt linked through BleConnector. One test lets the measurement run and expects
 * 118/76 on screen, the measured text and a saved systolic of 118. The other takes the screen
 * through pause, stop and destroy right after setup. It expects no blood pressure row after
 * waiting in both looper time and real time. The helper returns the controller before setup, so
 * each test chooses the lifecycle it runs. tearDown unbinds the connector between tests.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeMeasurementActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** With the watch linked, a tap on the blood pressure screen's measure button; the measurement screen it starts. */
    private fun measurementFromTheDetailScreen(app: Application): ActivityController<RealTimeMeasurementActivity> {
        BleCache.init(app)
        // The database is opened before the link, so a result that arrives can be stored.
        MyDb.mDatabase = MyDb.open(app)
        BleInitializer.init(app)
        StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // The measure tap needs a usable link, so this waits for isAvailable with a 5_000 limit.
        waitFor(5_000) { BleConnector.isAvailable() }

        val detail = Robolectric.buildActivity(BloodPressureActivity::class.java)
        detail.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The tap starts the measurement screen, which Robolectric records rather than launching.
        detail.setup().get().findViewById<View>(R.id.btn_measure).performClick()
        val started: Intent = shadowOf(app).nextStartedActivity
        // The measurement screen is built from the recorded intent so it receives whatever the
        // detail screen put into it.
        val controller = Robolectric.buildActivity(RealTimeMeasurementActivity::class.java, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Returned without setup() so each caller picks the lifecycle steps.
        return controller
    }

    @Test
    fun aBloodPressureMeasuredFromItsDetailScreenRunsOnTheWatchIsShownAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        val screen = measurementFromTheDetailScreen(app).setup().get()
        val value = screen.findViewById<TextView>(R.id.tv_value)
        // The value appears only after the watch replies, so the asserts wait for it.
        waitFor { value.text.toString() == "118/76" }

        assertEquals("118/76", value.text.toString())
        assertEquals(app.getString(R.string.measured), screen.findViewById<TextView>(R.id.tv_info).text.toString())
        // The saved row must hold the systolic half of 118/76.
        assertEquals(118, MyDb.mDatabase.bloodPressureDao().getLastBloodPressure()!!.mSystolic)
    }

    @Test
    fun aMeasurementScreenClosedAtOnceStartsNoMeasurement() {
        // Setup, pause, stop and destroy run back to back, so the screen closes before any reply
        // could be handled.
        measurementFromTheDetailScreen(RuntimeEnvironment.getApplication()).setup().pause().stop().destroy()
        // Advances the looper clock two seconds so delayed work posted to the main thread gets its
        // turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Real time passes too, for work running on other threads, and then the looper is drained
        // again.
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()

        // No row means nothing was measured or saved after the early close.
        assertNull(MyDb.mDatabase.bloodPressureDao().getLastBloodPressure())
    }
}
