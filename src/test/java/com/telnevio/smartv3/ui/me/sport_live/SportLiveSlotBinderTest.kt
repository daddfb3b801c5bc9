/*
 * Checks how SportLiveSlotBinder fills the four stat slots of the home sport live item from a
 * watch's live data. The test inflates the item, wraps each slot's container, value and label
 * views in a Slot, binds indoor type 9 data, and reads the texts back.
 */
package com.telnevio.smartv3.ui.me.sport_live

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.telnevio.smartv3.databinding.ItemHomeSportLiveBinding
import com.valrevia.smable3.entity.BleSportLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportLiveSlotBinderTest {
    @Test
    fun theHomeSportLiveItemShowsTheWatchsDistancePaceAndHeartRateAndHidesTheSpareSlot() {
        val context = RuntimeEnvironment.getApplication()
        val b = ItemHomeSportLiveBinding.inflate(LayoutInflater.from(context))
        val slots = listOf(
            SportLiveSlotBinder.Slot(b.llStat1, b.tvStat1, b.tvStat1Label),
            SportLiveSlotBinder.Slot(b.llStat2, b.tvStat2, b.tvStat2Label),
            SportLiveSlotBinder.Slot(b.llStat3, b.tvStat3, b.tvStat3Label),
            SportLiveSlotBinder.Slot(b.llStat4, b.tvStat4, b.tvStat4Label),
        )
        // Type 9 is an indoor sport: distance, pace and heart rate.
        val live = BleSportLiveData(mSportType = 9, mDistance = 1530, mPace = 330, mHeartRate = 140)
        SportLiveSlotBinder.bindSlots(context, 9, slots, live, null)

        // A distance of 1530 m is shown as 1.5 km, with one decimal place.
        assertEquals("1.5 km", b.tvStat1.text.toString())
        assertEquals("Pace", b.tvStat2Label.text.toString())
        // A pace of 330 seconds is shown as minutes and seconds: 330 / 60 gives 5 with 30 left
        // over, so 5'30".
        assertEquals("5'30\"", b.tvStat2.text.toString())
        // The heart rate of 140 appears as a plain number in the third slot.
        assertEquals("140", b.tvStat3.text.toString())
        // Type 9 uses only three stats, so the fourth slot's container is hidden rather than left
        // empty.
        assertEquals(View.GONE, b.llStat4.visibility)
    }
}
