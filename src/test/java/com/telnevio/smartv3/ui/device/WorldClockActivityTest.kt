/*
 * Checks that WorldClockActivity, given a watch with no world clocks, fills in London and New
 * York. It must list those two on screen and write them to the watch with a local clock first. The
 * on-screen list is read after the looper is idled, then the clock list is read back from the
 * watch into BleCache.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWorldClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorldClockActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWatchWithoutClocksGetsTheLocalLondonAndNewYorkClocks() {
        connectWatch()
        val activity = Robolectric.buildActivity(WorldClockActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Idling lets the clocks the screen writes on start reach the watch before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen lists the two cities; the local clock stays out of the list.
        val cities = listOf(activity.getString(R.string.london), activity.getString(R.string.new_york))
        assertEquals(cities, activity.mList.map { it.mCityName })
        // The READ reply is what fills BleCache, so the list below reflects the watch, not the
        // screen.
        BleConnector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
        shadowOf(Looper.getMainLooper()).idle()
        val onWatch = BleCache.getList(BleKey.WORLD_CLOCK, BleWorldClock::class.java)
        assertEquals(listOf(1, 0, 0), onWatch.map { it.isLocal })
        // drop(1) skips the local entry, leaving the two cities in the screen's order.
        assertEquals(cities, onWatch.drop(1).map { it.mCityName })
    }
}
