/*
 * Shows the device tab, through a fragment subclass with a fixed set of rows, for a watch that is
 * already bound. The tests tap rows by their title text and check which screen each one starts.
 * They also check the vibration count shown after it is written to the watch, and that confirming
 * unpair unbinds the watch. row() finds a visible title and climbs to the view that handles the
 * tap, and it can also search inside a popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize2Activity
import com.telnevio.smartv3.ui.device.item.DeviceListItem
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device tab's rows for a bound watch, as Device2Fragment lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceFragmentTest {

    /**
     * Every item getter for the various watch kinds returns the same getItems(), so whichever kind
     * the fragment decides it is dealing with, the same rows appear.
     */
    class Tab : DeviceFragment() {
        override fun layoutId() = R.layout.v2_device_fragment_rv
        override fun getItems(): MutableList<DslAdapterItem> = mutableListOf(
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                // A titled group of five rows: find watch, dial, app store, shock and firmware.
                items = mutableListOf(getFindWatchItem(), getDialItem(), getAppStoreItem(), getShockItem(), getFirmwareItem())
            },
            getUnpairItem(),
            DeviceListItem().apply {
                // An untitled group holding the rows for features that depend on what the watch
                // supports.
                items = mutableListOf(getNoDisturb2Item(), getMedicationAlarmItem(), getDrinkWaterItem(), getVoiceItem(), getReceiptCodeItem(), getGameStoreItem())
            },
        )
        override fun getBCItems() = getItems()
        override fun getRingItems() = getItems()
        override fun getScreenlessBraceletItems() = getItems()
        override fun isM100Items() = getItems()
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun bindWatch() {
        // The watch is bound before the fragment is added, so its rows are built for a connected
        // watch.
        connectWatch(StandInWatchGatt.start())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // commitNow attaches the fragment synchronously, and the idle that follows runs any work
        // it posted, such as loading the rows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Tab()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth-first from root for the first shown TextView whose text matches exactly, then
     * climbs to the nearest ancestor, itself included, that has a click listener. It returns null
     * when no shown text matches. If no ancestor has a listener, the climb reaches a parent that
     * is not a View and the cast throws.
     */
    private fun row(text: String, root: View = activity.window.decorView): View? {
        fun find(v: View): View? = when {
            // isShown skips texts that are hidden or inside hidden parents, so a row that is
            // present but hidden is not tapped.
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(root) ?: return null
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    @Test
    fun rowsOfTheBoundWatchOpenTheirScreens() {
        row(activity.getString(R.string.find_watch))!!.performClick()
        // nextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the click just before it.
        assertEquals(FindWatchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row(activity.getString(R.string.dial))!!.performClick()
        assertEquals(DialCustomize2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row(activity.getString(R.string.firmware_upgrade))!!.performClick()
        assertEquals(FirmwareUpgradeRSmaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "h1200dp") // the rows all on screen
    fun rowsOfWhatTheWatchSupportsOpenTheirScreens() {
        // mapOf keeps its insertion order, so the rows are tapped top to bottom and each click is
        // checked right away against its own screen.
        mapOf(
            R.string.device_no_disturb to NoDisturbSettings2Activity::class.java,
            R.string.medication_alarm to MedicationAlarmsActivity::class.java,
            R.string.device_drink_water to DrinkWaterSettingsActivity::class.java,
            R.string.voice_assistant to VoiceSetActivity::class.java,
            R.string.receipt_code to ReceiptCodeActivity::class.java,
            R.string.game_calibration_to_store to GameStoreActivity::class.java,
        ).forEach { (title, screen) ->
            row(activity.getString(title))!!.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theVibrationRowShowsWhatTheWatchHolds() {
        // Writes a vibration count of 3 to the watch and then reads it back, so the tab gets the
        // value from the watch's reply.
        BleConnector.sendInt8(BleKey.VIBRATION, BleKeyFlag.UPDATE, 3)
        BleConnector.sendData(BleKey.VIBRATION, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()

        // Recursive check that some shown TextView anywhere under v has exactly this text.
        fun shown(v: View, text: String): Boolean =
            (v is TextView && v.text.toString() == text && v.isShown) || (v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it), text) })
        // vibration_times formatted with 3 must appear, so the row shows the value the watch
        // returned.
        assertTrue(shown(activity.window.decorView, activity.getString(R.string.vibration_times, 3)))
    }

    @Test
    fun unpairConfirmedUnbindsTheWatch() {
        // The unpair row opens a confirmation popup instead of unbinding at once.
        row(activity.getString(R.string.device_item_unpair))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

        // The popup's content view is searched instead of the activity, since the popup has its
        // own view tree.
        row(activity.getString(R.string.confirm), popup)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BleConnector.isBound())
    }
}
