/*
 * Tests the coaching list screen against a watch connected through connectWatch, under a plain
 * Application so no app initializers run. One test opens the first coaching in the editor, saves a
 * new title, feeds the editor's result back to the list, and checks that the watch and the list
 * both hold that title. The other fills BleCache with five coachings and checks that the add
 * button starts disabled. tearDown unbinds BleConnector and idles the looper, so the next test
 * starts unconnected.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleCoaching
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachingsActivityTest {
    /**
     * Runs all work queued on the main looper, so posted callbacks finish before anything is
     * asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        BleConnector.unbind()
        idle()
    }

    private fun open(): CoachingsActivity {
        val controller = Robolectric.buildActivity(CoachingsActivity::class.java)
        // The theme is set on the unstarted activity because setup() inflates the layout, and the
        // AppCompat views need an AppCompat theme that the plain Application does not give.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun anEditedCoachingIsSentToTheWatch() {
        val watch = connectWatch()
        val activity = open()
        idle()

        // Clicking row 0 starts the editor for a result; its intent is reused to build the editor,
        // so the editor opens on that coaching.
        activity.mListView.performItemClick(null, 0, 0)
        val edit = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CoachingEditActivity::class.java, edit.intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        editor.findViewById<EditText>(R.id.et_title).setText("Intervals")
        editor.findViewById<View>(R.id.btn_bottom).performClick()
        // The editor's own result code is handed to the list screen, with an empty data intent.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).resultCode, Intent())
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Every coaching item on the watch is decoded, and the distinct titles must be only the
        // new one.
        assertEquals(listOf("Intervals"), watch.items(BleKey.COACHING).map { BleReadable.fromBytes(BleCoaching::class.java, it).mTitle }.distinct())
        // The filter limits the check to the new title, so the list must hold exactly one entry
        // with it.
        assertEquals(listOf("Intervals"), activity.mList.map { it.mTitle }.filter { it == "Intervals" })
    }

    @Test
    fun noCoachingCanBeAddedPastTheWatchLimit() {
        // Five cached coachings fill the limit, so the add button must be disabled as soon as the
        // screen opens.
        BleCache.putList(BleKey.COACHING, List(5) { BleCoaching("c$it") })

        val activity = open()

        assertFalse(activity.findViewById<View>(R.id.btn_bottom).isEnabled)
    }
}
