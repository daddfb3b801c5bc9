/*
 * Drives ResourceRenewalActivity against a StandInServer and the watch from connectWatch. The
 * server lists two app groups, and the screen opens on the second. Tapping the first row's renew
 * button must download that group's file and send it to the watch under FILE_TRANSFER. The API
 * base URL is pointed at the server before the screen starts, and the final wait covers both the
 * transfer arriving and the progress popup being cleared.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceRenewalActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFileOfAGroupRenewedIsDownloadedAndReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        // The base URL must be stored before the activity is built so its requests go to this
        // server.
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        val pack = ByteArray(2500) { (it % 241).toByte() }
        // Only the quran group carries the 2500-byte pack, while the maps group's 9-byte file sits
        // in the other group, so sending the wrong group's file fails the byte comparison.
        server.putApps(StandInWatch.NAME, listOf(
            mapOf("appGroupId" to "maps", "appName" to "city", "appSize" to 0.1, "appPack" to server.putFile("city.bin", ByteArray(9))),
            mapOf("appGroupId" to "quran", "appName" to "juz 1", "appSize" to 2.5, "appPack" to server.putFile("juz1.bin", pack)),
        ))
        val watch = connectWatch()
        // the second group's files, as its row opens them
        val intent = Intent(app, ResourceRenewalActivity::class.java).putExtra("mArg0", "1")
        val activity = Robolectric.buildActivity(ResourceRenewalActivity::class.java, intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        waitFor { list.adapter!!.itemCount > 0 }
        // Forcing a measure and layout makes the RecyclerView create its rows, so getChildAt(0) is
        // not null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).findViewById<View>(R.id.tv_renew).performClick()
        // Waiting on the popup as well keeps the null check below from racing the end of the
        // transfer.
        waitFor { watch.files[BleKey.FILE_TRANSFER] != null && activity.mProgressPop == null }

        assertArrayEquals(pack, watch.files[BleKey.FILE_TRANSFER])
        assertNull(activity.mProgressPop)
    }
}
