package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpgradeRSmaActivityTest {

    @After
    fun tearDown() {
        // Unbinds the connector shared by all tests and drains the main looper, so a live link or
        // queued callback cannot leak into the next test.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun upgradeRunsFromTheDownloadedFirmwareToDone() {
        connectWatch()
        // Each byte is its index truncated to a byte, so the 10,000 bytes cycle through 0..255
        // many times and a misplaced chunk shows up in the comparison.
        val firmware = ByteArray(10_000) { it.toByte() }
        val url = StandInServer.start().putFile("SW01_2.0.0.bin", firmware)
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "SW01_2.0.0.bin"))
        )

        val activity = Robolectric.buildActivity(FirmwareUpgradeRSmaActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        activity.progressButton.performClick()
        // The download and the transfer run asynchronously, so the test polls until the screen
        // finishes itself.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // A new firmware version in the cache shows that the final step ran, not just the
        // download.
        assertEquals("2.0.0", BleCache.getString(BleKey.FIRMWARE_VERSION))
        // The downloaded file stays in the firmware directory, and its bytes must match the served
        // array exactly.
        assertTrue(File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), "SW01_2.0.0.bin").readBytes().contentEquals(firmware))
    }

    @Test
    fun leavingWithoutUpgradingKeepsTheWatchConnectedAndItsCache() {
        connectWatch()
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = StandInServer.start().putFile("SW01_2.0.0.bin", ByteArray(100)), fileName = "SW01_2.0.0.bin"))
        )
        // A marker value under UI_FILE; it must still be there after the screen closes.
        BleCache.putString(BleKey.UI_FILE, "ui")

        Robolectric.buildActivity(FirmwareUpgradeRSmaActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().destroy()

        assertTrue(BleConnector.isAvailable())
        assertEquals("ui", BleCache.getString(BleKey.UI_FILE))
    }
}
