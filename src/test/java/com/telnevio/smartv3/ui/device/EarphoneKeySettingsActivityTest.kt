/*
 * Sets the function of the left earphone key's double click on the watch through the key settings
 * popup, then reads the earphone key settings back from the watch. It checks that option index 3
 * arrived as mLeftDoubleClick 3. An earphone state is cached before the screen opens, and the
 * cached key settings are removed before the read, so the checked value comes from the watch's
 * reply.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneKey
import com.valrevia.smable3.entity.BleEarphoneState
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
class EarphoneKeySettingsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFunctionPickedForAKeyIsWrittenToTheWatchAndReadBack() {
        connectWatch()
        // mLeftState 1 is cached before the screen opens, the same setup that lets the wrist
        // switch be accepted in the settings screens test.
        BleCache.putObject(BleKey.EARPHONE_STATE, BleEarphoneState(mLeftState = 1))
        val activity = Robolectric.buildActivity(EarphoneKeySettingsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The popup is opened for the left double-click row, so the choice below is written to
        // that key only.
        activity.onShowKeysPopup(activity.findViewById(R.id.item_left_double_click))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Option index 3 is chosen and action2 accepts it.
        popup.findViewById<NumberPicker>(R.id.option_picker).value = 3
        popup.findViewById<View>(R.id.action2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Removing the cached value first means getObject below can only return what the READ
        // reply stored.
        BleCache.remove(BleKey.EARPHONE_KEY)
        BleConnector.sendData(BleKey.EARPHONE_KEY, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if the watch did not reply.
        assertEquals(3, BleCache.getObject(BleKey.EARPHONE_KEY, BleEarphoneKey::class.java)!!.mLeftDoubleClick)
    }
}
