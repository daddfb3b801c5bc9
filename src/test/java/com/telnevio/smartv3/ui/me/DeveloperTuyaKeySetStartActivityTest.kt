package com.telnevio.smartv3.ui.me

import android.app.Application
import android.widget.TextView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.network.standin.StandInServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperTuyaKeySetStartActivityTest {
    @After
    fun tearDown() = BleConnector.closeConnection(true)

    /**
     * Searches every toast shown during the test, not just the latest, so a later toast cannot
     * hide the `error` one.
     */
    private fun toasted(text: String) = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .any { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }

    @Test
    fun theLicenceServerRefusesSoNoKeyReachesTheWatch() {
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        val (activity, watch) = openToolWithWatch(DeveloperTuyaKeySetStartActivity::class.java)

        activity.startSearch(activity.etOldBleName)
        waitFor(20_000) { activity.mList.isNotEmpty() }
        activity.startSet(activity.btStartSet)
        // The 20-second waits leave room for the search and the server round trip.
        waitFor(20_000) { toasted("error") }

        assertTrue(toasted("error"))
        // Null means no key was written to the watch after the refusal.
        assertNull(watch.setting(BleKey.TUYA_KEY_SET))
    }
}
