package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.standin.watch.StandInWatchGatt
import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleAddressSettings
import com.valrevia.smable3.component.BleConnector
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
class DeveloperBleAddressSetStartActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
    }

    @Test
    fun theFoundWatchIsGivenTheAddressTheServerHandsOut() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        val controller = Robolectric.buildActivity(DeveloperBleAddressSetStartActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.startSearch(activity.etOldBleName)
        waitFor { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        waitFor { watch.setting(BleKey.BLE_ADDRESS_SET) != null }

        assertEquals("0A0000000001", BleReadable.fromBytes(BleAddressSettings::class.java, watch.setting(BleKey.BLE_ADDRESS_SET)).mAddress.joinToString("") { "%02X".format(it) })
    }
}
