package com.valrevia.alipaynetproxy

import android.os.Looper
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.telnevio.smartv3.ui.me.startAgreedApp
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The proxy's job as the start runs it: under NApp, with the stand-ins StandIns starts. */
@RunWith(RobolectricTestRunner::class)
class AlipayProxyStartTest {
    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    @Test
    fun afterConsentTheConnectedWatchFetchesItsPageThroughTheProxy() {
        // the user agrees: the app's initializers run, the proxy's among them
        startAgreedApp()
        // the watch added (what the add-device screen does): once its session opens it goes online
        val watch = StandInWatchGatt.watch!!
        BleConnector.setAddress(watch.address).connect(true)
        waitFor { watch.net.pages.isNotEmpty() }
        assertTrue(AlipayBleNetProxyManager.isRunning())
        assertTrue(watch.net.pages.toString(), watch.net.pages.single().contains("\"macAddress\":\"${watch.address}\""))
    }
}
