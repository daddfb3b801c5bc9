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
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings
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
class DeveloperIMEISetStartActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
    }

    @Test
    fun theFoundWatchIsGivenTheImeiTheServerHandsOutAndCountedAsDone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        val controller = Robolectric.buildActivity(DeveloperIMEISetStartActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.findViewById<android.widget.Spinner>(R.id.spinner_write_type).setSelection(1)
        activity.startSearch(activity.etOldBleName)
        waitFor { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        val done = activity.findViewById<android.widget.TextView>(R.id.tv_value)
        waitFor { done.text.toString() == "1" }

        assertEquals("1", done.text.toString())
        assertEquals("860000000000001", String(BleReadable.fromBytes(BleDeviceUniqueDataSettings::class.java, watch.setting(BleKey.DEVICE_UNIQUE_DATA_SET)).mData))
    }
}
