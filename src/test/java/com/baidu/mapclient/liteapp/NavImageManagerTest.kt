package com.baidu.mapclient.liteapp

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import com.baidu.mapapi.map.TextureMapView
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.start.StandIns
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleNaviImage
import java.time.Duration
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
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapWithItsGuideReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        BleConnector.init(app)
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        waitFor { BleConnector.isAvailable() }
        val mapView = TextureMapView(app)
        mapView.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 240, 240)
        val manager = NavImageManager()

        manager.sendNavImage(mapView.map, "Turn left", NavType.WALK)
        val watch = StandInWatchGatt.watch!!
        waitFor { watch.files[BleKey.NAVI_IMAGE] != null }

        val sent = BleReadable.fromBytes(BleNaviImage::class.java, watch.files[BleKey.NAVI_IMAGE]).mImage
        // the whole image, though it passes 64 KB
        val image = BitmapFactory.decodeByteArray(sent, 0, sent.size)
        assertEquals(240, image.width)
        assertEquals(240, image.height)
        manager.destroy()
    }
}
