/*
 * Checks that tapping a dial in DialOnlineFragment downloads its file from a StandInServer and
 * sends it to the watch unchanged. A one-entry dial list is stored in device preferences before
 * the fragment is created. The fragment is hosted in a DialRecordActivity, and the test taps the
 * row's pb view and waits for the WATCH_FACE file.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialOnlineFragmentTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOnlineDialTappedIsDownloadedAndReachesTheWatch() {
        val face = ByteArray(4000) { (it % 253).toByte() }
        val url = StandInServer.start().putFile("online.bin", face)
        // The single WatchFaceInfo, id 12, points binPath at the hosted 4000-byte file, and the
        // test relies on the fragment listing its dials from this key.
        SpStore.deviceSp.put("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name, Gson().toJson(arrayOf(WatchFaceInfo(id = 12, binPath = url))))
        val watch = connectWatch()
        // a screen of the app's own base to hold the fragment (the dial records, of no dials)
        val activity = Robolectric.buildActivity(DialRecordActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val fragment = DialOnlineFragment()
        // commitNow runs the transaction at once, so recyclerView exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.recyclerView
        // Laying out the list creates its first row, so getChildAt(0) is available.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).findViewById<View>(R.id.pb).performClick()
        waitFor { watch.files[BleKey.WATCH_FACE] != null }

        // The comparison covers all 4000 bytes, so a truncated or altered download fails.
        assertArrayEquals(face, watch.files[BleKey.WATCH_FACE])
    }
}
