/*
 * Drives two popups through Robolectric on a bare AppCompatActivity: the tip popup from
 * PopManager.showPopIfNotHidden and the charge-state popup from showChargeStatePop. Each test
 * shows a popup, idles the main looper so that queued work runs, then takes the latest popup
 * window's content view and clicks views inside it. The first test relies on state shared through
 * the default SpStore preferences. Ticking the hide box stores the flag, and a later show with the
 * same flag leaves the popup hidden.
 */
package com.telnevio.smartv3.util

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.showChargeStatePop
import com.telnevio.smartv3.R
import com.telnevio.smartv3.dto.TransChargeState
import com.telnevio.smartv3.ui.me.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopManagerTest {
    /**
     * The theme is set on the built but not yet created activity, because the AppCompat views
     * inflated during setup need an AppCompat theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
    private val root: View = activity.findViewById(android.R.id.content)

    /**
     * Returns the popup most recently shown anywhere in the application, so after each show the
     * tests read whatever window appeared last.
     */
    private fun latestPopup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun aTipTickedAwayStaysHiddenAndItsButtonPlaysItsVideo() {
        val flag = PreferenceKeys.HIDE_DIALOGUE_TIP_STATUS
        PopManager.showPopIfNotHidden(activity, root, flag)
        // Runs the work queued on the main looper; without it the popup may not be showing yet
        // when its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = latestPopup()!!.contentView
        assertEquals(activity.getString(R.string.pop_tip_dialogue), popup.findViewById<TextView>(R.id.tv_title).text.toString())

        popup.findViewById<CheckBox>(R.id.cb_hide).performClick()
        assertTrue(SpStore.getDefaultSp().getBoolean(flag, false))
        popup.findViewById<Button>(R.id.btn_confirm).performClick()
        // Clicking confirm starts an activity, and the shadow hands back the intent it was started
        // with.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, video.component!!.className)
        assertTrue(video.getStringExtra("mArg0")!!.endsWith("type=1&id=4"))

        // Dismissing first means the isShowing check below can only be true if the second call
        // shows a popup again.
        latestPopup()!!.dismiss()
        PopManager.showPopIfNotHidden(activity, root, flag)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(latestPopup()!!.isShowing)
    }

    @Test
    fun timeThatMustBeToppedUpClosesTheScreenWhenTheOfferIsDeclined() {
        activity.showChargeStatePop(TransChargeState.NeedCharge)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = latestPopup()!!.contentView
        assertEquals(activity.getString(R.string.insufficient_user_time_charge), popup.findViewById<TextView>(R.id.tv_content).text.toString())

        // Here action1 is the choice that declines the top-up, and clicking it finishes the
        // activity.
        popup.findViewById<TextView>(R.id.action1).performClick()
        assertTrue(activity.isFinishing)
    }
}
