/*
 * Opens AlipaySetActivity with a connected watch and its requests pointed at a StandInServer. One
 * test checks that tapping activate shows a loading popup that closes with a failure toast. The
 * other checks that, once the server holds firmware for the watch, confirming the firmware popup
 * starts FirmwareUpgradeJSma2Activity.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.openToolWithWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlipaySetActivityTest {
    /**
     * Each test instance starts its own server; its base URL is saved to preferences in setup
     * before the screen opens.
     */
    private val server = StandInServer.start()
    private lateinit var activity: AlipaySetActivity

    @Before
    fun openWithWatch() {
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        activity = openToolWithWatch(AlipaySetActivity::class.java).first
        // Setup waits until BleConnector reports the link available, so each test starts with a
        // usable connection.
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        waitFor { BleConnector.isAvailable() }
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the latest toast's message text, or an empty string when there is no toast or view, so
     * waitFor can poll it without null checks.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()

    @Test
    fun activatingAWatchNotActivatedEndsWithTheAlipaySdksRefusal() {
        activity.findViewById<View>(R.id.btn_active).performClick()
        val loading = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(loading.isShowing)

        waitFor { toast().startsWith("IOT server connection failed") }
        assertEquals("IOT server connection failed, code = -1, msg = no Alipay IoT server", toast())
        assertFalse(loading.isShowing)
    }

    @Test
    fun theFirmwareAskedForOpensTheUpgradeScreenWhenTheServerHoldsOne() {
        server.putFirmware(StandInWatch.NAME, "2.0.0", "SW01_2.0.0.bin", ByteArray(10))
        activity.showFirmwareUpgradePopup()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Searches the popup's views depth-first for the TextView showing the confirm string; the
        // !! below fails the test if none is found.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == activity.getString(R.string.confirm) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(popup)!!.performClick()

        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line still receives it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FirmwareUpgradeJSma2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
