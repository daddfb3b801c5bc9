/*
 * Follows a sport from the sport grid to a saved record. A plain host activity opens the database,
 * and the grid item is bound by hand into a view holder. Its first cell is clicked, and the intent
 * that starts is used to build AppStartSportActivity. After 65 seconds of simulated time the
 * finish button is pressed, and the single stored record is checked.
 */
package com.telnevio.smartv3.ui.sport

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.getSportRecordList
import com.telnevio.smartv3.ui.sport.item.StartSportListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartSportActivityTest {

    @Test
    fun sportStartedFromTheSportGridIsSavedAsARecord() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The database is opened and set on MyDb before any record is written or read.
        MyDb.mDatabase = MyDb.open(host)

        // The sport grid: tapping its first sport starts the phone's recording of it.
        val grid = StartSportListItem()
        // The grid's own layout is inflated into a view holder because the item is bound outside
        // any list.
        val holder = DslViewHolder(LayoutInflater.from(host).inflate(grid.layoutId(), FrameLayout(host), false))
        grid.onItemBind(holder, 0, grid, emptyList())
        val recycler = holder.v<RecyclerView>(R.id.start_recyclerview)!!
        val adapter = recycler.adapter!!
        // The inner cell is created and bound by hand with view type 0, since nothing lays the
        // inner list out.
        val cell = adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, 0) }
        cell.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity
        // The first grid cell passes mode 7 under mArg1.
        assertEquals(7, started.getIntExtra("mArg1", -1))

        val controller = Robolectric.buildActivity(AppStartSportActivity::class.java, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val sport = controller.setup().get()
        // Advancing the clock by 65 seconds between start and finish gives the stored duration of
        // 65.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65))
        sport.findViewById<android.view.View>(R.id.btn_finish_sport).performClick()

        // Exactly one record must exist in the first page of ten.
        val record = getSportRecordList(0, 10).single()
        assertEquals(7, record.mMode)
        // Source 1 is the value stored for this phone-started path.
        assertEquals(1, record.mSource)
        assertEquals(65, record.mDuration)
    }
}
