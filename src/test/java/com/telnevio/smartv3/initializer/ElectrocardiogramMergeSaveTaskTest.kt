package com.telnevio.smartv3.initializer

import android.app.Application
import android.os.Looper
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEcg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElectrocardiogramMergeSaveTaskTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEcgPiecesOfOneMeasurementAreSavedAsOneRecord() {
        val app = RuntimeEnvironment.getApplication()
        BleCache.init(app)
        MyDb.mDatabase = MyDb.open(app)
        BleInitializer.init(app)
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        val utc = System.currentTimeMillis() / 1000 * 1000
        // The zone offset is added to the whole-second UTC milliseconds before the epoch shift, so
        // the watch receives local seconds, while the database query below uses utc.
        val watchTime = ((utc + offset) / 1000 - 946684800).toInt()
        // Three pieces at one instant with 70, 72 and 77: (70 + 72 + 77) / 3 = 219 / 3 = 73, the
        // single value expected.
        watch.hold(BleKey.ECG, listOf(BleEcg(watchTime, 70), BleEcg(watchTime, 72), BleEcg(watchTime, 77)))

        BleConnector.sendData(BleKey.ECG, BleKeyFlag.READ)
        val ecgs = MyDb.mDatabase.electrocardiogramDao()
        // Waits for any row in the window; the assertion then requires exactly one row, so the
        // pieces were not stored separately.
        waitFor { ecgs.getElectrocardiograms(utc, utc + 1).isNotEmpty() }
        // The average heart rate of the measurement's pieces.
        assertEquals(73, ecgs.getElectrocardiograms(utc, utc + 1).single().mValue)
    }
}
