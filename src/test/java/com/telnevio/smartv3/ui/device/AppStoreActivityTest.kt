/*
 * Fills a StandInServer with an app catalog and the StandInWatchGatt watch with installed apps,
 * then opens AppStoreActivity and checks each row's state against both. One test installs an app
 * and deletes another through the row buttons, checking the watch's file and app list after each.
 * The other puts a higher catalog version than the installed one and expects a RENEW row and an
 * update popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppStoreItemType
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAppInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
class AppStoreActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAppOfTheCatalogIsInstalledOnTheWatchAndAnInstalledOneDeleted() {
        val server = StandInServer.start()
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        // Bytes follow index mod 251, so a transfer that drops, reorders or truncates bytes fails
        // the array comparison below.
        val pack = ByteArray(3000) { (it % 251).toByte() }
        // Only Timer has a pack on the server, referenced by what putFile returns; Snake has none
        // and is only deleted here.
        server.putApps(StandInWatch.NAME, "1", listOf(mapOf("appx" to listOf(
            mapOf("appGroupId" to "app_group:1", "appName" to "Timer", "appPackName" to "w.timer", "appSize" to 3.0,
                "appPack" to server.putFile("timer.bin", pack), "appPackVersion" to "1.0.0.1"),
            mapOf("appGroupId" to "app_group:2", "appName" to "Snake", "appPackName" to "w.snake", "appSize" to 1.0, "appPackVersion" to "1.0.0.0"),
        ))))
        BleConnector.init(RuntimeEnvironment.getApplication())
        val watch = StandInWatchGatt.start()
        watch.apps += BleAppInfo("w.snake", "snake", 1024, 0, 0, "1.0.0.0", "1.0.0.0")
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(AppStoreActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val page = activity.mAllAppStoreFragment
        fun types() = page.mRows.map { it.second.bleAppInfo.mPackage to it.second.itemType }
        waitFor { page.mRows.size == 2 }
        assertEquals(listOf("w.timer" to AppStoreItemType.INSTALL.type, "w.snake" to AppStoreItemType.INSTALLED.type), types())

        fun tapAction(row: Int) {
            val list = page.requireView().findViewById<RecyclerView>(R.id.rv)
            // Layout runs on each tap so the row views match the current rows; the raw 1080 and
            // 1920 act as UNSPECIFIED measure specs.
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.getChildAt(row).findViewById<View>(R.id.tv_app_action).performClick()
        }
        tapAction(0)
        waitFor { types()[0].second == AppStoreItemType.INSTALLED.type }
        assertArrayEquals(pack, watch.files[BleKey.FILE_TRANSFER])
        assertEquals(listOf("w.snake", "w.timer"), watch.apps.map { it.mPackage })

        tapAction(1)
        // getOrNull keeps the poll from throwing while the list has fewer than two rows.
        waitFor { types().getOrNull(1)?.second == AppStoreItemType.INSTALL.type }
        assertEquals(listOf("w.timer" to AppStoreItemType.INSTALLED.type, "w.snake" to AppStoreItemType.INSTALL.type), types())
        assertEquals(listOf("w.timer"), watch.apps.map { it.mPackage })
    }

    @Test
    fun aNewerVersionInTheCatalogShowsTheUpdateDialog() {
        val server = StandInServer.start()
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        server.putApps(StandInWatch.NAME, "1", listOf(mapOf("appx" to listOf(
            mapOf("appGroupId" to "app_group:2", "appName" to "Snake", "appPackName" to "w.snake", "appSize" to 1.0, "appPackVersion" to "1.0.0.1"),
        ))))
        BleConnector.init(RuntimeEnvironment.getApplication())
        StandInWatchGatt.start().apps += BleAppInfo("w.snake", "snake", 1024, 0, 0, "1.0.0.0", "1.0.0.0")
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(AppStoreActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        fun dialog() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // dialog() is null until a popup opens, so the poll compares with true.
        waitFor { dialog()?.isShowing == true }

        assertEquals(AppStoreItemType.RENEW.type, activity.mAllAppStoreFragment.mRows.single().second.itemType)
        assertTrue(dialog()!!.isShowing)
    }
}
