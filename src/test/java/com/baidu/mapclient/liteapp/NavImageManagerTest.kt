/*
 * Connects the watch from StandInWatchGatt and draws a map view at 240 by 240. NavImageManager
 * sends the map with a walking guide text. The test then decodes the BleNaviImage the watch
 * received and checks that the picture keeps the view's size. It waits on the watch's NAVI_IMAGE
 * file, not on a callback.
 */
package com.baidu.mapclient.liteapp

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import com.baidu.mapapi.map.TextureMapView
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleNaviImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavImageManagerTest {
    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapWithItsGuideReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        val watch = connectWatch(StandInWatchGatt.watch!!)
        val mapView = TextureMapView(app)
        // The view is measured and laid out by hand because it is never attached to a window.
        // Without this it would have no size to draw.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 240, 240)
        val manager = NavImageManager()

        manager.sendNavImage(mapView.map, "Turn left", NavType.WALK)
        // Polls until the watch holds a NAVI_IMAGE file.
        waitFor { watch.files[BleKey.NAVI_IMAGE] != null }

        val sent = BleReadable.fromBytes(BleNaviImage::class.java, watch.files[BleKey.NAVI_IMAGE]).mImage
        // the whole image, though it passes 64 KB
        val image = BitmapFactory.decodeByteArray(sent, 0, sent.size)
        assertEquals(240, image.width)
        assertEquals(240, image.height)
        // Releases the manager. tearDown undoes the connection itself.
        manager.destroy()
    }
}
