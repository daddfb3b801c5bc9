/*
 * Checks WechatVerificationActivity's verify button. With the code field empty, nothing is sent
 * and the screen stays open. With a typed code, the server records it under the watch's address
 * and the screen finishes. The server's base URL is set before the screen opens, and the watch is
 * connected before any click.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WechatVerificationActivityTest {
    private val server = StandInServer.start()

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTypedCodeGoesToTheServerForTheWatchAndAnEmptyOneSendsNothing() {
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        // openToolWithWatch returns a pair whose first element is the opened activity.
        val activity = openToolWithWatch(WechatVerificationActivity::class.java).first
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // Waiting for isAvailable makes sure the watch is connected before the first click.
        waitFor { BleConnector.isAvailable() }
        val verify = activity.findViewById<View>(R.id.btn_bottom)

        verify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        // The server holds no code for the address, so the empty click sent no request.
        assertNull(server.wxCode(StandInWatch.ADDRESS))

        activity.findViewById<EditText>(R.id.codeView).setText("123456")
        verify.performClick()
        // Finishing is taken as the sign that the request has completed, so the server check comes
        // after it.
        waitFor { activity.isFinishing }
        assertEquals("123456", server.wxCode(StandInWatch.ADDRESS))
    }
}
