/*
 * Checks the device settings screens one at a time: each is opened with a watch connected, a
 * setting is changed through its UI, and the value is then read back from the watch. pick()
 * chooses an option in the interval popup, flip() taps a header switch, and readBack() clears the
 * cached value before asking the watch, so the result can only come from the reply. The last test
 * shows the wrist switch being turned back off when no earphone state is cached.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The device tab's settings screens: a change made on each is written to the watch and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceSettingsScreensTest {

    @Before
    fun bindWatch() {
        connectWatch()
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets an AppCompat theme before setup, then returns the started activity.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

    /** Picks option [index] in the interval popup just shown. */
    private fun pick(index: Int) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The picker's value is set directly, then action2 is clicked to accept the choice.
        popup.findViewById<NumberPicker>(R.id.option_picker).value = index
        popup.findViewById<View>(R.id.action2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Flips the switch of the header [id] as a user would. */
    private fun Activity.flip(id: Int) {
        // Each screen's header holds its own abh_switch; looking it up inside the given header
        // picks the right switch when a screen has more than one.
        findViewById<View>(id).findViewById<View>(R.id.abh_switch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the watch holds for [key], read back from it. */
    private fun <T : com.brinomex.baseble.data.BleReadable> readBack(key: BleKey, type: Class<T>): T {
        // Without this removal, getObject could return the value cached when the setting was
        // written, and the test would pass even if the watch never stored it.
        BleCache.remove(key)
        BleConnector.sendData(key, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if no reply filled the cache.
        return BleCache.getObject(key, type)!!
    }

    @Test
    fun intervalsPickedAreWrittenAndReadBack() {
        // onSetInterval is called directly with the interval row, which opens the popup that
        // pick() works on.
        open(BloodOxyGenSettingsActivity::class.java).apply { onSetInterval(findViewById(R.id.item_interval)) }
        pick(2)
        // Index 2 must end up on the watch as 60; below that, pressure index 1 must end up as 30
        // and drink-water index 2 as 120.
        assertEquals(60, readBack(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java).mInterval)

        open(PressureSettingsActivity::class.java).apply { onSetInterval(findViewById(R.id.item_interval)) }
        pick(1)
        assertEquals(30, readBack(BleKey.PRESSURE_TIMING_MEASUREMENT, BlePressureTimingMeasurement::class.java).mInterval)

        open(DrinkWaterSettingsActivity::class.java).apply { onSetInterval(findViewById(R.id.item_interval)) }
        pick(2)
        assertEquals(120, readBack(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java).mInterval)
    }

    @Test
    fun switchesFlippedAreWrittenAndReadBack() {
        // An earphone state with mLeftState 1 is cached before the gesture-wake screen opens, so
        // its switch is accepted; the test below leaves this out and the same tap is refused.
        BleCache.putObject(BleKey.EARPHONE_STATE, BleEarphoneState(mLeftState = 1))
        // The screens use different header ids, item_header, item_all_header or
        // item_standby_header, so each flip names the one its screen has.
        open(GestureWakeSettingsActivity::class.java).flip(R.id.item_header)
        assertEquals(1, readBack(BleKey.GESTURE_WAKE, BleGestureWake::class.java).mBleTimeRange.mEnabled)

        open(GestureWake2SettingsActivity::class.java).flip(R.id.item_all_header)
        assertEquals(1, readBack(BleKey.GESTURE_WAKE2, BleGestureWake2::class.java).mEnabled)

        open(DoubleClickSettingsActivity::class.java).flip(R.id.item_header)
        assertEquals(1, readBack(BleKey.DOUBLE_SCREEN, BleDoubleScreenSettings::class.java).mBleTimeRange1.mEnabled)

        open(NoDisturbSettings2Activity::class.java).flip(R.id.item_all_header)
        assertEquals(1, readBack(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java).mEnabled)

        open(StandbyWatchFaceSettingsActivity::class.java).flip(R.id.item_standby_header)
        assertEquals(1, readBack(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java).mStandbyEnable)
    }

    @Test
    fun aWristSwitchIsRefusedAndSetBackWithNoEarphoneConnected() {
        // Opened without the earphone state, unlike the gesture-wake step in the test above.
        val activity = open(GestureWakeSettingsActivity::class.java)
        activity.flip(R.id.item_header)
        // The activity-wide lookup finds the first abh_switch in the view tree, which here is the
        // header's switch; it must be unchecked again after the tap.
        assertFalse((activity.findViewById<View>(R.id.abh_switch) as CompoundButton).isChecked)
        // The toast's message view must hold the not_connected text; the null-safe chain gives
        // null, failing the check, if no toast was shown.
        assertEquals(activity.getString(R.string.not_connected),
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
