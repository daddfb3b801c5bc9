/*
 * Robolectric tests of two bottom popups shown over an activity's decor view. The first checks
 * that a plain popup slides its content in without dimming the window or clipping. The second
 * checks that the duration picker's confirm button passes the picked duration to a listener, and
 * that the listener's answer decides whether the popup closes.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.view.View
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomPopupsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity,
     * set up through its lifecycle so that it has a window and a decor view.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aBottomPopupSlidesItsContentInOverAnUndimmedScreen() {
        val popup = BottomPopupWindow(activity)
        popup.showAtBottom(activity.window.decorView)
        // The animation is already set on the content when showAtBottom returns, before the main
        // looper runs any queued task.
        assertNotNull(popup.contentLayout.animation)
        // Runs the tasks queued on the main looper so the window state is read only after they
        // have run.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)
        assertEquals(1f, activity.window.attributes.alpha)
        assertFalse(popup.isClippingEnabled)
    }

    @Test
    fun theDurationPickedIsConfirmedUnlessTheListenerRefuses() {
        val popup = DurationPickerPopup(activity)
        val confirmed = mutableListOf<Int>()
        // The listener records each value it gets and returns true only from its second call on,
        // so the first confirm is refused and the popup stays open.
        popup.onConfirm = { confirmed += it; confirmed.size > 1 }
        popup.titleRes = R.string.confirm
        popup.setDuration(90)
        popup.showAtBottom(activity.window.decorView)
        val confirm = popup.rootLayout.findViewById<View>(R.id.action2)

        confirm.performClick()
        assertTrue(popup.isShowing)
        popup.durationPicker.duration = 135
        // The popup is told of the change through its callback, so the next confirm passes 135
        // instead of the 90 set before showing.
        popup.onDurationChanged(popup, popup.durationPicker.duration)
        confirm.performClick()
        assertFalse(popup.isShowing)
        assertEquals(listOf(90, 135), confirmed)
        assertEquals(activity.getString(R.string.confirm), popup.titleView.text.toString())
    }
}
