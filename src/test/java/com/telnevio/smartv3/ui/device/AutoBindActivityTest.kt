/*
 * Opens the auto-bind screen in an app whose privacy consent has already been given, passing the
 * watch address as the "mArg0" extra, and waits for the screen to show the bind-success tip. It
 * then checks that the connector really holds a bound watch. tearDown unbinds, drains the main
 * looper and removes the consent flag, so each test starts unbound and without consent.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.startAgreedApp
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs in the app (NApp), whose initializers, started by the consent, read the watch once it is bound. */
@RunWith(RobolectricTestRunner::class)
class AutoBindActivityTest {

    @After
    fun tearDown() {
        // Unbinding comes before idling so that any callbacks the unbind posts run inside this
        // test and not in the next one.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing "privacy_agree" undoes startAgreedApp; without it the next test would start
        // with consent already given.
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    @Test
    fun theWatchAtTheAddressGivenIsBoundAndTheSuccessShown() {
        val app = RuntimeEnvironment.getApplication()
        // Consent must be given before the screen opens, because the app's initializers that read
        // the bound watch only start once it is given.
        startAgreedApp()

        val intent = Intent(app, AutoBindActivity::class.java).putExtra("mArg0", StandInWatch.ADDRESS)
        val activity = Robolectric.buildActivity(AutoBindActivity::class.java, intent).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tv_tip1)
        // Binding finishes asynchronously, so the tip is polled until it shows success rather than
        // read once after setup.
        waitFor { tip.text.toString() == app.getString(R.string.bind_success) }

        assertEquals(app.getString(R.string.bind_success), tip.text.toString())
        // Checks the connector's own state as well as the text, so a screen that shows success
        // without binding fails the test.
        assertTrue(BleConnector.isBound())
    }
}
