package com.telnevio.smartv3.otherdevice.charge

import android.app.Activity
import android.app.Application
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import android.os.Looper
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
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
class ChargeMainActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChargingCaseOpensOnItsMainScreenWithTheBatteryItReads() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        StandInWatchGatt.start().deviceInfo.mBleName = DeviceCapabilities.M5S_LE
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceCapabilities.openMainOrChargeActivity(from)

        val next = shadowOf(from).nextStartedActivity

        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(ChargeMainActivity::class.java), next)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Connected", "Battery 80%"), listOf(activity.tvState.text.toString(), activity.tvPower.text.toString()))
    }
}
