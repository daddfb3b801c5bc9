/*
 * Checks SOSSettingsActivity's save path. A blank phone number raises a toast and writes nothing,
 * while a filled one reaches the watch and comes back when the setting is read. A second test
 * feeds a picked number straight to setViewPhone, with no watch connected, and checks that its
 * dashes survive.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleSOSSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SOSSettingsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBlankNumberIsRefusedAndAGivenOneIsWrittenToTheWatch() {
        val watch = connectWatch()
        val activity = Robolectric.buildActivity(SOSSettingsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val phone = activity.findViewById<EditText>(R.id.et_phone_value)

        phone.setText("")
        activity.onSaveClick(phone)
        // Idling the main looper lets the toast be posted before ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.input_phone_num_tip), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        // A null setting on the watch shows that the refused save sent nothing.
        assertNull(watch.setting(BleKey.SOS_SET))

        phone.setText("5551234567")
        activity.onSaveClick(phone)
        shadowOf(Looper.getMainLooper()).idle()
        // The READ makes the watch answer with its stored setting, which lands in BleCache once
        // the looper is idled, so the mPhone check reads what the watch holds rather than the
        // screen's field.
        BleConnector.sendData(BleKey.SOS_SET, BleKeyFlag.READ)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5551234567", BleCache.getObject(BleKey.SOS_SET, BleSOSSettings::class.java)!!.mPhone)
    }

    @Test
    fun aPickedNumberWithDashesIsKeptWhole() {
        val activity = Robolectric.buildActivity(SOSSettingsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        activity.setViewPhone("555-123-4567")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("555-123-4567", activity.findViewById<EditText>(R.id.et_phone_value).text.toString())
        // tv_code stays empty, so no part of the number was split off into it.
        assertEquals("", activity.findViewById<TextView>(R.id.tv_code).text.toString())
    }
}
