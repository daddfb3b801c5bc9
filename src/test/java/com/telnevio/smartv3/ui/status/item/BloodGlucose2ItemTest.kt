/*
 * Binds BloodGlucose2Item to a view holder on an empty database and expects the empty panel. It
 * then saves one watch reading through BloodGlucoseSaveTask and expects the data panel with the
 * value in mmol/L. The holder is not bound a second time, so the saved value has to reach the
 * already-bound views once the main looper is idled.
 */
package com.telnevio.smartv3.ui.status.item

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.BloodGlucoseSaveTask
import com.valrevia.smable3.entity.BleBloodGlucose
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BloodGlucose2ItemTest {

    @Test
    fun theCardShowsTheEmptyStateThenTheGlucoseTheWatchSynced() {
        val app = RuntimeEnvironment.getApplication()
        // The card is inflated from the application context, so the application itself gets an
        // AppCompat theme.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        MyDb.mDatabase = MyDb.open(app)
        val card = BloodGlucose2Item()
        val holder = DslViewHolder(LayoutInflater.from(app).inflate(card.layoutId(), FrameLayout(app), false))
        // The first bind happens on an empty table, which gives the empty state.
        card.onItemBind(holder, 0, card, emptyList())
        assertEquals(View.VISIBLE, holder.view(R.id.empty_panel)!!.visibility)
        assertEquals(View.GONE, holder.view(R.id.data_panel)!!.visibility)

        // Current Unix time in seconds, less a fixed offset, narrowed to the Int that
        // BleBloodGlucose takes.
        val now = (System.currentTimeMillis() / 1000 - 946684800).toInt()
        // doInBackground is called directly, so the save finishes on the test thread before the
        // looper is idled. 56 should show as 5.6.
        BloodGlucoseSaveTask(mutableListOf(BleBloodGlucose(now, 56)), 0L, Date(), TimeFormatUtil.createFormat()).doInBackground()
        // Idling delivers what the save posted to the main thread, which is what updates the bound
        // card.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, holder.view(R.id.data_panel)!!.visibility)
        // Stored in tenths of mmol/L.
        assertEquals("5.6", holder.tv(R.id.tempLastValue)!!.text.toString())
    }
}
