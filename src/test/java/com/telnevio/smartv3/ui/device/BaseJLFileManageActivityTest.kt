/*
 * Gives the watch a memory card record, opens the file management screen and checks the free space
 * it shows. The watch is started with card-info support turned on and is connected, and the card's
 * total and free sizes are pushed to it. The screen then reads them and shows the free part
 * formatted in gigabytes.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleSDCardInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseJLFileManageActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFreeSpaceOfTheWatchsCardIsReadAndShown() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        val watch = StandInWatchGatt.start()
        // Set before connecting, so the device info is in place when the link comes up.
        watch.deviceInfo.mSupportSDCardInfo = 1
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // Lets the connection finish before the card record is sent.
        shadowOf(Looper.getMainLooper()).idle()
        // the card the watch holds: 4 GB, 1.5 GB of it free (in KB)
        BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.UPDATE, BleSDCardInfo(4L * 1024 * 1024, 1536L * 1024).toByteArray())
        // The watch must hold the card record before the screen opens and reads it.
        shadowOf(Looper.getMainLooper()).idle()

        // An AppCompat theme is set on the activity before setup, since its views are built during
        // setup.
        val activity = Robolectric.buildActivity(BaseJLFileManageActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val free = activity.findViewById<TextView>(R.id.tv_free_space)
        // The value arrives asynchronously, so the test polls for "1.5" before checking the full
        // text.
        waitFor { free.text.contains("1.5") }

        // 1536 × 1024 KB free is 1.5 × 1024 × 1024 KB, so the screen should format it as "1.5GB"
        // inside the watch_free_space string.
        assertEquals(activity.getString(R.string.watch_free_space, "1.5GB"), free.text.toString())
    }
}
