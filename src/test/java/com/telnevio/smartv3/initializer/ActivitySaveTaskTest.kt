/*
 * Checks that ActivitySaveTask both stores a synced BleActivity and updates the step card already
 * bound on screen. BleCache and MyDb.mDatabase are set up first, and the card is bound against an
 * empty day. The task then runs on the test thread via doInBackground, and the main looper is
 * drained so any posted refresh reaches the holder before the card is read again.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.status.item.StepItem
import com.telnevio.smartv3.util.TimePeriod
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleActivity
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
class ActivitySaveTaskTest {

    @Test
    fun syncedActivityIsSavedAndShownOnTheStepCard() {
        val app = RuntimeEnvironment.getApplication()
        BleCache.init(app)
        MyDb.mDatabase = MyDb.open(app)
        val card = StepItem()
        // The card's own layout is inflated into a throwaway FrameLayout parent without attaching
        // it, and wrapped in a DslViewHolder for binding.
        val holder = DslViewHolder(LayoutInflater.from(app).inflate(card.layoutId(), FrameLayout(app), false))
        card.onItemBind(holder, 0, card, emptyList())
        // An empty day shows zeros.
        assertEquals("0", holder.tv(R.id.tvCalorie)!!.text.toString())

        // The watch counts seconds from 2000-01-01; this record is of now.
        val now = (System.currentTimeMillis() / 1000 - 946684800).toInt()
        // A calorie count of 1,230,000 must show as "123" below, which fits the raw count divided
        // by 10,000. The distance is stored but not checked.
        val synced = BleActivity(mTime = now, mStep = 4500, mCalorie = 1_230_000, mDistance = 32_000_000)
        // doInBackground is called directly, so the save runs synchronously on this thread before
        // the looper is drained.
        ActivitySaveTask(mutableListOf(synced), 0L, Date(), TimeFormatUtil.createFormat()).doInBackground()
        shadowOf(Looper.getMainLooper()).idle()

        val today = TimeFormatUtil.getPeriodRange(period = TimePeriod.DAY)
        // Exactly one row must fall in today's range, so the record was stored once.
        assertEquals(4500, MyDb.mDatabase.activityDao().getActivities(today[0], today[1]).single().mStep)
        assertEquals("123", holder.tv(R.id.tvCalorie)!!.text.toString())
    }
}
