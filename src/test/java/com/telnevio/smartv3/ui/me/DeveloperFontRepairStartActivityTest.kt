/*
 * Tests the developer font-repair start screen. Choosing a font from the asset picker shows its
 * name, and tapping a found watch opens DeveloperFontRepairRSmaActivity with that font name. A
 * blank signal field still lets the search find the watch. tearDown closes the BleConnector
 * connection after each test.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperFontRepairStartActivityTest {
    @After
    fun tearDown() = BleConnector.closeConnection(true)

    @Test
    fun theChosenFontGoesToTheRepairOfTheWatchTapped() {
        val (activity, _) = openToolWithWatch(DeveloperFontRepairStartActivity::class.java)
        // chooseAssetFile starts a picker for a result, with the asset folder firmware_font in
        // mArg0.
        activity.chooseAssetFile(activity.mListView)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // Starting for a result also records the start in the plain queue; it is taken off here,
        // so the later wait finds the repair screen rather than the picker.
        shadowOf(activity).nextStartedActivity
        assertEquals("firmware_font", chooser.intent.getStringExtra("mArg0"))
        // The picker returns the chosen name in the "text" extra.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("text", "font_1.bin"))
        assertEquals("font_1.bin", activity.findViewById<TextView>(R.id.tv_file).text.toString())

        // No search is started here, so the screen begins searching on its own once it opens.
        waitFor { activity.mList.isNotEmpty() }
        activity.mListView.performItemClick(null, 0, 0)
        var repair: Intent? = null
        // Waits until a started intent appears and keeps it in repair.
        waitFor { shadowOf(activity).nextStartedActivity?.also { repair = it } != null }

        assertEquals(DeveloperFontRepairRSmaActivity::class.java.name, repair?.component?.className)
        assertEquals("font_1.bin", repair?.getStringExtra("mArg0"))
    }

    @Test
    fun aBlankSignalFieldStillSearches() {
        val (activity, _) = openToolWithWatch(DeveloperFontRepairStartActivity::class.java)
        // The signal field is emptied before the search starts.
        activity.findViewById<EditText>(R.id.et_signal).setText("")

        activity.startSearch(activity.mListView)
        waitFor { activity.mList.isNotEmpty() }

        assertTrue(activity.mList.isNotEmpty())
    }
}
