/*
 * Drives the alarm screens and checks results by clearing BleCache's alarms and reading the list
 * back from a connected watch, so the assertions see what the watch holds. One test sets repeat
 * days and saves, one unchecks one alarm and deletes the other. A third binds no watch and checks
 * that a one-time alarm whose date has passed shows switched off.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.content.Intent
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
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleRepeat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAlarmSetIsWrittenToTheWatchAndReadBack() {
        connectWatch()
        val edit = Robolectric.buildActivity(AlarmEditActivity::class.java, Intent().putExtra("mArg1", -1))
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        // The repeat picker opens as a PopupWindow, so its views come from the application
        // shadow's latest popup, not from the activity.
        edit.onSetRepeat(edit.findViewById(R.id.item_repeat))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        (popup.findViewById<ViewGroup>(R.id.ll_options).getChildAt(2) as CheckBox).isChecked = true
        popup.findViewById<View>(R.id.action2).performClick()
        edit.onSaveClick(edit.findViewById(R.id.btn_save))
        shadowOf(Looper.getMainLooper()).idle()

        // With the cached alarms removed, the list read after the READ can come only from the
        // watch's reply.
        BleCache.remove(BleKey.ALARM)
        BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xff)
        shadowOf(Looper.getMainLooper()).idle()
        val onWatch = BleCache.getList(BleKey.ALARM, BleAlarm::class.java)
        assertEquals(listOf(setOf(2)), onWatch.map { BleRepeat.toIndices(it.mRepeat) })
        assertEquals(1, onWatch[0].mEnabled)
    }

    @Test
    fun anAlarmToggledOffReadsBackOffAndADeletedOneIsGone() {
        connectWatch()
        // Two enabled alarms, ids 0 and 1 at hours 7 and 8, are created on the watch before the
        // list screen opens.
        val alarms = List(2) { BleAlarm(mEnabled = 1, mRepeat = 127, mHour = 7 + it).apply { mId = it } }
        alarms.forEach { BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.CREATE, it) }
        val list = Robolectric.buildActivity(AlarmsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Unchecking row 0's box should switch alarm 0 off on the watch, and the DELETE below
        // removes id 1, so only (0, 0) should remain.
        list.mListAdapter.getView(0, null, list.mListView).findViewById<CheckBox>(R.id.check_enabled).isChecked = false
        BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.DELETE, 1)
        shadowOf(Looper.getMainLooper()).idle()

        BleCache.remove(BleKey.ALARM)
        BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xff)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0 to 0), BleCache.getList(BleKey.ALARM, BleAlarm::class.java).map { it.mId to it.mEnabled })
    }

    @Test
    fun aPassedAlarmWithNoDayIsSwitchedOffWhileTheWatchIsAway() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        // The alarm has no repeat days and a date already past; it goes straight into BleCache
        // because only init ran and no watch is connected.
        BleCache.putList(BleKey.ALARM, listOf(BleAlarm(mEnabled = 1, mRepeat = 0, mYear = 2020, mMonth = 1, mDay = 1, mHour = 7)))
        val list = Robolectric.buildActivity(AlarmsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        assertEquals(0, list.mList.single().mEnabled)
        assertFalse(list.mListAdapter.getView(0, null, list.mListView).findViewById<CheckBox>(R.id.check_enabled).isChecked)
    }
}
