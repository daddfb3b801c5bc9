/*
 * Runs an ECG measurement from EleMeasurementActivity against the watch served by
 * StandInWatchGatt, reached through BleConnector. It checks the result panel, the ECG_REALTIME
 * setting the watch is left with, the saved Electrocardiogram row, and an Electrocardiogram3Item
 * card bound after the save. Setup keeps an order: BleCache, the database and BleInitializer come
 * first, then the connection. The main looper is idled before the screen is built. tearDown
 * unbinds the connector after each test so the link does not carry into the next one.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.smartv3.ui.status.item.Electrocardiogram3Item
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
class EleMeasurementActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Runs whatever unbinding posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEcgStartedOnTheScreenRunsOnTheWatchAndItsResultIsShown() {
        val app = RuntimeEnvironment.getApplication()
        BleCache.init(app)
        MyDb.mDatabase = MyDb.open(app)
        BleInitializer.init(app)
        // The returned watch is kept so its stored settings can be read after the run.
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // Idling lets the connection's main-thread callbacks run before the screen exists.
        shadowOf(Looper.getMainLooper()).idle()
        // The tip was turned off before, so Start measures at once.
        SpStore.userSp.put("ele_measure_no_tip", true)
        val controller = Robolectric.buildActivity(EleMeasurementActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The theme is set before setup(), when the screen's AppCompat views are inflated.
        val screen = controller.setup().get()

        screen.findViewById<View>(R.id.ele_start_btn).performClick()
        // The result is read only after the result mask becomes visible.
        waitFor { screen.findViewById<View>(R.id.ele_result_mask).visibility == View.VISIBLE }

        assertEquals(app.getString(R.string.ele_measure_success), screen.findViewById<TextView>(R.id.ele_result_title).text.toString())
        // 72 is the rate this watch's run yields. The same value must reach the saved row and the
        // card checked below.
        assertEquals("72", screen.findViewById<TextView>(R.id.ele_hr_value).text.toString())
        // The watch was told to stop once the measurement was done.
        assertArrayEquals(byteArrayOf(1), watch.setting(BleKey.ECG_REALTIME))
        // It was saved, and the ECG card shows it with its trace.
        waitFor { MyDb.mDatabase.electrocardiogramDao().getLastElectrocardiogram() != null }
        // The row can land after the result panel appears, which is why it has its own wait.
        // mValue holds the heart rate.
        assertEquals(72, MyDb.mDatabase.electrocardiogramDao().getLastElectrocardiogram()!!.mValue)
        val card = Electrocardiogram3Item()
        // The layout is inflated against a throwaway FrameLayout without attaching, so it gets
        // layout params but needs no window.
        val holder = DslViewHolder(LayoutInflater.from(app).inflate(card.layoutId(), FrameLayout(app), false))
        // The card is bound only after the row is saved, so its panel and value reflect this run.
        card.onItemBind(holder, 0, card, emptyList())
        assertEquals(View.VISIBLE, holder.view(R.id.data_panel)!!.visibility)
        assertEquals("72", holder.tv(R.id.hrLastValue)!!.text.toString())
    }
}
