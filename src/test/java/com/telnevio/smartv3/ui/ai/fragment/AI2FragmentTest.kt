/*
 * Hosts AI2Fragment in a bare FragmentActivity and lays out its list by hand. It then checks that
 * the first row reads "Search online" and that tapping that row starts SearchOnlineActivity.
 */
package com.telnevio.smartv3.ui.ai.fragment

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.SearchOnlineActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AI2FragmentTest {
    @Test
    fun showsItsEntriesAndSearchOnlineOpens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AI2Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // commitNow adds the fragment at once, and idling the main looper then runs any tasks it
        // queued before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.mView.findViewById<RecyclerView>(R.id.rv)
        // A RecyclerView creates its row views only during layout, so without these two calls
        // getChildAt(0) would be null; measure(0, 0) passes UNSPECIFIED specs for both sides.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Search online", row.findViewById<TextView>(R.id.tv_title).text.toString())

        row.performClick()
        assertEquals(SearchOnlineActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
