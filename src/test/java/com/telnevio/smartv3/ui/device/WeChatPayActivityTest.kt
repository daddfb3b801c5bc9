/*
 * Checks a watch of the HK8ULTRA model whose pay check never succeeds: WeChatPayActivity must make
 * one timed-out activation attempt. BleConnector and WeChatPayManager are both initialised before
 * the watch connects, and the screen starts the check on its own. The test waits until the manager
 * stops activating. It checks that the button is disabled during the attempt and re-enabled with
 * its activation text afterwards.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.WeChatPayManager
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeChatPayActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server.
     */
    private val server = StandInServer.start()

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLegalWatchIsNeverCertifiedSoItsVerificationTimesOutNotActivated() {
        val app = RuntimeEnvironment.getApplication()
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        server.putDeviceConfig(DeviceCapabilities.HK8ULTRA_MODEL, mapOf())
        BleConnector.init(app)
        WeChatPayManager.init(app)
        connectWatch(StandInWatchGatt.start(DeviceCapabilities.HK8ULTRA_MODEL))
        val controller = Robolectric.buildActivity(WeChatPayActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val button = controller.setup().get().findViewById<Button>(R.id.btn_active)

        // The watch reads as not activated, so the check starts on its own and the SDK is handed the watch.
        waitFor { WeChatPayManager.isActivatingNow() }
        // Timing starts once activation is seen to begin, so setup time does not count toward the
        // 30 seconds.
        val started = SystemClock.uptimeMillis()
        assertFalse(button.isEnabled)
        // The 60-second limit leaves room for the wait of at least 30 seconds asserted below.
        waitFor(60_000) { !WeChatPayManager.isActivatingNow() }

        assertTrue(SystemClock.uptimeMillis() - started >= 30_000)
        // Together with the elapsed-time check, this tells a timeout apart from an attempt that
        // failed quickly.
        assertFalse(WeChatPayManager.isActivated())
        assertEquals(app.getString(R.string.activation), button.text)
        assertTrue(button.isEnabled)
    }
}
