package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineMapsActivityTest {

    @After
    fun tearDown() {
        // Unbinds the shared connector and drains queued callbacks so each test starts with no
        // link.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Connects before the activity is built so the screen starts with a link; unlike connectWatch,
     * no IDENTITY is cached here.
     */
    private fun open(): Pair<OfflineMapsActivity, StandInWatch> {
        BleConnector.init(RuntimeEnvironment.getApplication())
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(OfflineMapsActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get() to watch
    }

    @Test
    fun aMapOnThePhoneIsSentToTheWatchFileByFileAndThenListedAsSynced() {
        val dir = PathHelper.getDirectory(DownloadDirType.MAP)
        // The jpg sits beside the city folder, and the screen lists only one map named city from
        // the two.
        File(dir, "city.jpg").writeBytes(ByteArray(10))
        val tiles = mapOf("a.bin" to ByteArray(700) { it.toByte() }, "b.bin" to ByteArray(300) { (it * 3).toByte() })
        File(dir, "city").mkdirs()
        // The tiles have different sizes and byte patterns, so a swapped or truncated file fails
        // its comparison.
        tiles.forEach { (name, bytes) -> File(dir, "city/$name").writeBytes(bytes) }
        val (activity, watch) = open()
        // A map present only on the phone starts out as not synced.
        assertEquals(listOf("city" to false), activity.mList.map { it.name to it.isSync })

        val list = activity.findViewById<RecyclerView>(R.id.rv)
        // A RecyclerView builds no children until it is measured and laid out, so without this
        // getChildAt(0) would return null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The popup's children are plain TextViews; single() fails if the sync label is missing or
        // appears twice.
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.view.ViewGroup
        (0 until choices.childCount).map { choices.getChildAt(it) as TextView }
            .single { it.text == activity.getString(R.string.offline_syne_device) }.performClick()
        // Syncing is asynchronous, and the test waits until the one listed map is flagged as
        // synced.
        waitFor { activity.mList.singleOrNull()?.isSync == true }

        // Each tile must reach the watch at the path /map/city/ followed by its file name.
        tiles.forEach { (name, bytes) -> assertArrayEquals(bytes, watch.cardFiles["/map/city/$name"]) }
        assertEquals(listOf("city"), activity.mDeviceMapList)
    }

    @Test
    fun addingAMapIsRefusedWithoutAnOfflineMapLicence() {
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        val (activity, _) = open()

        activity.onBottomClick(activity.findViewById(R.id.rv))
        waitFor { ShadowToast.getLatestToast() != null }

        // The toast text must equal the fail string resource.
        assertEquals(activity.getString(R.string.fail), ShadowToast.getLatestToast().view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // No screen is opened and nothing is added to the list.
        assertTrue(activity.mList.isEmpty())
    }
}
