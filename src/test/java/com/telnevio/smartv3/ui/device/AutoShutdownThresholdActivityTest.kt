/*
 * Opens the auto-shutdown threshold screen with a watch, connects, and taps the list row for the
 * value 30. It then checks that the watch stored that value as a single byte under AUTO_SHUTDOWN.
 * Last, it asks the watch for the value over the connector and checks that the reply reaches
 * onAutoPowerOffState as 30.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.telnevio.smartv3.ui.me.openToolWithWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoShutdownThresholdActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aThresholdTappedIsWrittenToTheWatchAndReadBack() {
        val (activity, watch) = openToolWithWatch(AutoShutdownThresholdActivity::class.java)
        // The connection is made after the screen opens, and the looper is idled so the link is up
        // before the tap tries to write.
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()

        // Builds the row the adapter would show for 30 and clicks it directly, so the test does
        // not depend on layout or scrolling; the position is looked up in mList rather than
        // hard-coded.
        activity.mListAdapter.getView(activity.mList.indexOf(30), null, activity.mListView).performClick()
        // The write reaches the watch asynchronously, so the test waits until the watch holds any
        // value for the key before comparing bytes.
        waitFor { watch.setting(BleKey.AUTO_SHUTDOWN) != null }
        assertArrayEquals(byteArrayOf(30), watch.setting(BleKey.AUTO_SHUTDOWN))

        // read stays -1 until the callback fires, so the wait below ends only when a reply arrives
        // and not on a default value.
        var read = -1
        BleConnector.addHandleCallback(object : BleHandleCallback {
            override fun onAutoPowerOffState(state: Int) { read = state }
        })
        // A READ request for the key; the reply is delivered to the callback added just above,
        // which must be registered before this call.
        BleConnector.sendData(BleKey.AUTO_SHUTDOWN, BleKeyFlag.READ)
        waitFor { read != -1 }
        assertEquals(30, read)
    }
}
