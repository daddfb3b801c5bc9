/*
 * Checks that repeat days picked in SedentarinessSettingsActivity's popup are written to the
 * watch. The test opens the repeat popup, ticks two day boxes and confirms. It then reads the
 * sedentariness setting back from the watch and compares its repeat value as day indices.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRepeat
import com.valrevia.smable3.entity.BleSedentarinessSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SedentarinessSettingsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRepeatDaysPickedAreWrittenToTheWatchAndReadBack() {
        connectWatch()
        val activity = Robolectric.buildActivity(SedentarinessSettingsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        activity.onSetRepeat(activity.findViewById(R.id.item_repeat))
        // latestPopupWindow is the popup onSetRepeat just showed, and its ll_options children are
        // the day boxes in order.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val days = popup.findViewById<ViewGroup>(R.id.ll_options)
        (days.getChildAt(0) as CheckBox).isChecked = true
        (days.getChildAt(6) as CheckBox).isChecked = true
        popup.findViewById<View>(R.id.action2).performClick()
        // Idling runs the write posted by the confirm button before the read below.
        shadowOf(Looper.getMainLooper()).idle()

        // Reading back from the watch, rather than from the screen, proves the days were actually
        // sent.
        BleConnector.sendData(BleKey.SEDENTARINESS, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()
        val repeat = BleCache.getObject(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)!!.mRepeat
        // Boxes 0 and 6, the first and last children, must map to indices 0 and 6, so an
        // off-by-one in either direction changes the set.
        assertEquals(setOf(0, 6), BleRepeat.toIndices(repeat))
    }
}
