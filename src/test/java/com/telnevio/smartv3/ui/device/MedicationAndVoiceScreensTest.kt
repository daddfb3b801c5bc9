package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleRepeat
import com.brinomex.baseble.data.BleReadable
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
class MedicationAndVoiceScreensTest {

    @After
    fun tearDown() {
        // Unbinds the shared connector and drains the looper so no link or callback crosses into
        // the next test.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMedicationAlarmAddedFromTheListIsWrittenToTheWatchAndReadBack() {
        connectWatch()
        val list = Robolectric.buildActivity(MedicationAlarmsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        list.onBottomClick(list.window.decorView)
        // The list screen only starts the editor; Robolectric does not run it, so its intent is
        // captured and used to build the editor below.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(MedicationAlarmEditActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(MedicationAlarmEditActivity::class.java, intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        edit.onSetRepeat(edit.findViewById(R.id.item_repeat))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        (popup.findViewById<ViewGroup>(R.id.ll_options).getChildAt(4) as CheckBox).isChecked = true
        popup.findViewById<View>(R.id.action2).performClick()
        edit.onSaveClick(edit.findViewById(R.id.btn_save))
        // Runs the queued save so the alarm reaches the watch before it is read back.
        shadowOf(Looper.getMainLooper()).idle()

        // Clearing the cache first means the list checked below can only come from the watch's
        // reply to this read.
        BleCache.remove(BleKey.MEDICATION_ALARM)
        BleConnector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 0xff)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one alarm must exist, and its repeat field must decode to the set {4}.
        assertEquals(listOf(setOf(4)), BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java).map { BleRepeat.toIndices(it.mRepeat) })
    }

    @Test
    fun theVoiceAssistantWritesThePaymentAddressTheServerGivesToTheWatch() {
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        val watch = connectWatch()
        val activity = Robolectric.buildActivity(VoiceSetActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        activity.findViewById<View>(R.id.btn_active).performClick()
        // mMac is polled until it is not empty, which waits for the server's reply to be written
        // into ALIPAY_SET on the watch.
        waitFor { BleReadable.fromBytes(BleAlipaySettings::class.java, watch.setting(BleKey.ALIPAY_SET)!!).mMac.isNotEmpty() }

        assertArrayEquals(byteArrayOf(2, 0, 0, 0, 0, 0), BleReadable.fromBytes(BleAlipaySettings::class.java, watch.setting(BleKey.ALIPAY_SET)!!).mMac)
    }
}
