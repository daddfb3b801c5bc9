/*
 * Opens SearchOnlineActivity in Robolectric and checks that it shows its title with the
 * online-search box unchecked, and that one tap on the box stores true under SUPPORT_NETWORK_CHAT
 * in the developer preferences.
 */
package com.telnevio.smartv3.ui.ai

import android.app.Application
import android.widget.CheckBox
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchOnlineActivityTest {
    @Test
    fun opensWithTheSettingAndSavesItsToggle() {
        val activity = Robolectric.buildActivity(SearchOnlineActivity::class.java).setup().get()
        assertEquals("Chat settings", activity.findViewById<TextView>(R.id.abh_title_center).text.toString())
        val check = activity.findViewById<CheckBox>(R.id.check_search_online)
        assertEquals(false, check.isChecked)

        // The assertion below reads SpStore, not the view, so it passes only if the click on the
        // box also writes the preference.
        check.performClick()

        assertTrue(SpStore.developerSp.getBoolean("SUPPORT_NETWORK_CHAT", false))
    }
}
