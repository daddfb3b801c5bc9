/*
 * Checks HeartRateActivity's day view in two states on one database. With no heart-rate rows it
 * shows the no-data text and an empty list. After one reading is inserted, a newly built screen
 * hides that text and lists the reading as a row ending in its bpm.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.view.View
import android.widget.ListView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.HeartRate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateActivityTest {

    /**
     * Each call builds a new screen, which reads the database as it stands at that moment. The
     * AppCompat theme is set before setup() inflates the views.
     */
    private fun open(): HeartRateActivity {
        val controller = Robolectric.buildActivity(HeartRateActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun emptyDayShowsNoDataAndASavedReadingShowsItsRow() {
        MyDb.mDatabase = MyDb.open(RuntimeEnvironment.getApplication())
        val empty = open()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_no_data).visibility)
        // Zero rows in the adapter, together with the visible no-data text, is the empty state.
        assertEquals(0, empty.findViewById<ListView>(R.id.lv_records).adapter.count)

        // The reading is stamped now so it falls in the day shown by default. A second screen is
        // built because the first one already read the empty table.
        MyDb.mDatabase.heartRateDao().insert(listOf(HeartRate(mTime = System.currentTimeMillis(), mBpm = 76)))
        val day = open()
        assertEquals(View.GONE, day.findViewById<View>(R.id.tv_no_data).visibility)
        val row = day.findViewById<ListView>(R.id.lv_records).adapter.getItem(0) as String
        // Only the end of the row is checked, since the text before it is the formatted time of
        // the reading.
        assertEquals(true, row.endsWith("76 bpm"))
    }
}
