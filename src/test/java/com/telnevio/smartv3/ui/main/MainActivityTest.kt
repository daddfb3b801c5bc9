/*
 * Checks MainActivity's bottom navigation under Robolectric. activity.tabs pairs each menu id with
 * its page fragment, the menu holds one item per tab, and selecting an item moves the ViewPager to
 * that tab's index. The test then lets the delayed first-run guide run on the main looper and
 * checks that nothing was thrown and the pager is back on the first page.
 */
package com.telnevio.smartv3.ui.main

import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.fragment.AI2Fragment
import com.telnevio.smartv3.ui.status.MainStatus2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theFiveTabsShowAndEachOpensItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tabs show in the order status, sport, AI, device, me; the status tab is the first page.
        val shown = activity.tabs.map { it.first }
        assertEquals(listOf(R.id.tab_status, R.id.tab_sport, R.id.tab_ai, R.id.tab_device, R.id.tab_me), shown)
        // The menu has one item per tab pair, so menu positions and pager indexes line up.
        assertEquals(shown.size, activity.bottomNav.menu.size())
        assertTrue(activity.tabs[activity.mViewPager.currentItem].second is MainStatus2Fragment)

        activity.bottomNav.selectedItemId = R.id.tab_ai
        // Idling the main looper runs any work the selection posted before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()

        val ai = shown.indexOf(R.id.tab_ai)
        assertEquals(ai, activity.mViewPager.currentItem)
        val page = activity.tabs[ai].second as AI2Fragment
        // Row 0 of the AI page's list only exists once the page has been laid out, hence the
        // non-null assertion.
        val row = page.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.ai_search_online), row.findViewById<TextView>(R.id.tv_title).text.toString())

        // The first-run guide waits 4 s, goes back to the status tab and points at its cards.
        var crash: Throwable? = null
        // Anything thrown on this thread during the long idle is captured here instead of
        // escaping, so the test can assert that nothing came.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // Five seconds covers the guide's 4 s delay noted above.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals(null, crash)
        assertEquals(0, activity.mViewPager.currentItem)
    }
}
