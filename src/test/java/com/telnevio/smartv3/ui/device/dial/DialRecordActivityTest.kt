/*
 * Checks that a dial kept on the device can be synced from DialRecordActivity. A 3000-byte dial
 * file and its image are written to a dials folder, and the screen opens on that folder. Tapping
 * the row and then confirming the popup must send the file to the watch byte for byte.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialRecordActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKeptDialTappedAndSyncedReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "dials").apply { mkdirs() }
        // Values cycle through 0 to 250, so any shift or dropped chunk in the transfer changes the
        // bytes.
        val face = ByteArray(3000) { (it % 251).toByte() }
        File(dir, "face").writeBytes(face)
        // The one-byte face.png gives the dial a picture file next to face, and its content is
        // never checked.
        File(dir, "face.png").writeBytes(ByteArray(1))
        val watch = connectWatch()
        // mArg0 carries the folder path the screen lists its dials from.
        val intent = Intent(app, DialRecordActivity::class.java).putExtra("mArg0", dir.path)
        val activity = Robolectric.buildActivity(DialRecordActivity::class.java, intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).findViewById<View>(R.id.pb).performClick()
        // action2 in the popup that the tap opened confirms the sync.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.action2).performClick()
        waitFor { watch.files[BleKey.WATCH_FACE] != null }

        assertArrayEquals(face, watch.files[BleKey.WATCH_FACE])
    }
}
