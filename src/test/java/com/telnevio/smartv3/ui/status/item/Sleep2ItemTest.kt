/*
 * Seeds sleep mode changes around the start of today and binds Sleep2Item once, expecting 2 h 10
 * min. Each Sleep row marks when a mode begins, and that mode lasts until the next row's time.
 * Going by the seeded comment, 2 is light, 3 is awake and 1 is deep.
 */
package com.telnevio.smartv3.ui.status.item

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.util.TimePeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Sleep2ItemTest {

    @Test
    fun theSleepCardShowsLastNightsSleepWithoutTheTimeAwake() {
        val app = RuntimeEnvironment.getApplication()
        // The card is inflated from the application context, so the application carries the
        // AppCompat theme.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        MyDb.mDatabase = MyDb.open(app)
        // Index 0 of today's range is midnight. Rows are offset from it in minutes, and the first
        // row falls before it.
        val midnight = TimeFormatUtil.getTimeRange(period = TimePeriod.DAY)[0]
        val minute = 60_000L
        // Light from 23:00, awake at 0:00 for 20 minutes, deep until 1:30, then up.
        MyDb.mDatabase.sleepDao().insert(listOf(
            Sleep(mTime = midnight - 60 * minute, mMode = 2),
            Sleep(mTime = midnight, mMode = 3),
            Sleep(mTime = midnight + 20 * minute, mMode = 1),
            Sleep(mTime = midnight + 90 * minute, mMode = 3),
        ))
        val card = Sleep2Item()
        val holder = DslViewHolder(LayoutInflater.from(app).inflate(card.layoutId(), FrameLayout(app), false))
        // Light runs 60 min (23:00 to 0:00) and deep runs 70 min (0:20 to 1:30), 130 min in all,
        // shown as 2 and 10. Counting the 20 awake minutes would give 2 h 30 instead.
        card.onItemBind(holder, 0, card, emptyList())

        assertEquals(View.VISIBLE, holder.view(R.id.data_panel)!!.visibility)
        assertEquals("2", holder.tv(R.id.sleepHour)!!.text.toString())
        assertEquals("10", holder.tv(R.id.sleepMinute)!!.text.toString())
    }
}
