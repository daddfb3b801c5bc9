package com.telnevio.smartv3.otherdevice.charge

import android.app.Application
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
    fun showsTheConnectedDevicesBattery() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(ChargeMainActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Connected", "Battery 80%"), listOf(activity.tvState.text.toString(), activity.tvPower.text.toString()))
    }
}
