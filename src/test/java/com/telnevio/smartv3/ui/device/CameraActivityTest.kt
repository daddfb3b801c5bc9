/*
 * Opens the camera screen with the camera permission granted and a watch connected, and checks
 * that the watch was put into camera mode. It then sends camera frames to the app as if the watch
 * had sent them. The first kind must save exactly one non-empty picture in the album folder, and
 * the second must make the screen finish. The idle helper advances both real time and looper time,
 * because picture saving runs on another thread.
 */
package com.telnevio.smartv3.ui.device

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BaseBleConnector
import com.valrevia.smable3.component.BleConnector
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Twenty rounds of a 20 ms real sleep plus 100 ms of looper time. That is about 400 ms of wall
     * time and 2 s of looper time, so both background threads and delayed main-thread work can
     * move on.
     */
    private fun idle() {
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theWatchShootsThroughTheCameraTheAppOpenedAndClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the screen can open the camera without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val watch = connectWatch()
        // The screen is made visible as well as set up.
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("mArg1", 1))
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().visible().get()
        idle()
        // The watch was told to enter camera mode.
        assertArrayEquals(byteArrayOf(1), watch.setting(BleKey.CAMERA))

        // link delivers a frame to the app as if the watch sent it; the !! fails the test if the
        // connection has no link.
        watch.link!!(BaseBleConnector.frame(BleKey.CAMERA, BleKeyFlag.UPDATE, byteArrayOf(2), 0))
        // The picture is saved on an IO thread.
        waitFor { SavePictureTask.albumDir(app).listFiles()?.count { it.length() > 0 } == 1 }
        // Only files with data are counted, so a file that has been created but not yet written
        // does not satisfy the wait or the check.
        assertEquals(1, SavePictureTask.albumDir(app).listFiles()!!.count { it.length() > 0 })

        // The watch leaves camera mode: the screen closes without telling it back.
        watch.link!!(BaseBleConnector.frame(BleKey.CAMERA, BleKeyFlag.UPDATE, byteArrayOf(0), 0))
        idle()
        // isFinishing shows that the screen closed itself in response to the watch's frame.
        assertTrue(activity.isFinishing)
    }
}
