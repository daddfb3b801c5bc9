/*
 * Shows an update progress popup over an activity. It checks that the popup can't be cancelled,
 * that it shows the set percent, and that it keeps the screen on only while it shows.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateProgressPopupTest {

    @Test
    fun keepsTheScreenOnWhileAnUpdateRunsAndShowsItsPercent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = activity.window.decorView
        val popup = UpdateProgressPopup(activity)

        popup.showAtCenter(anchor)
        // Runs any work the show posted to the main looper before the popup is checked.
        ShadowLooper.idleMainLooper()
        popup.progress = 42
        assertTrue(popup.isShowing)
        assertFalse(popup.cancelable)
        assertEquals("42%", popup.progressView.text.toString())
        // FLAG_KEEP_SCREEN_ON is set on the activity's window while the popup shows, and dismiss
        // clears it.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        popup.dismiss()
        assertFalse(popup.isShowing)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
