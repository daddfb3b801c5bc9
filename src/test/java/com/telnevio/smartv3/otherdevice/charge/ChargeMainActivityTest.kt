/*
 * Checks that DeviceCapabilities.openMainOrChargeActivity, called while a watch named M5S_LE is
 * connected, starts a ChargeMainActivity subclass. That screen must then show the connected state
 * and the battery level it reads. The started intent is taken from the source activity's shadow
 * rather than launched, then built into a real activity with an AppCompat theme.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.app.Activity
import android.app.Application
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import android.os.Looper
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChargeMainActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChargingCaseOpensOnItsMainScreenWithTheBatteryItReads() {
        // The BLE name is set before connecting, so the device info the phone reads carries
        // M5S_LE.
        connectWatch(StandInWatchGatt.start().apply { deviceInfo.mBleName = DeviceCapabilities.M5S_LE })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceCapabilities.openMainOrChargeActivity(from)

        val next = shadowOf(from).nextStartedActivity

        // Loads the class named in the intent and narrows it to ChargeMainActivity, which fails if
        // any other screen was started. The theme is set before setup so AppCompat views can
        // inflate.
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(ChargeMainActivity::class.java), next)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Drains queued work so the state and battery reads have reached the two text views.
        shadowOf(Looper.getMainLooper()).idle()

        // Both labels are compared at once: the connection state, and the battery text with the
        // level of 80 the device reported.
        assertEquals(listOf("Connected", "Battery 80%"), listOf(activity.tvState.text.toString(), activity.tvPower.text.toString()))
    }
}
