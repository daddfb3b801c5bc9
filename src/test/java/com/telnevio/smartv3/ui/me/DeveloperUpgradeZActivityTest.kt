/*
 * Checks the Z upgrade screen. After a good download, the firmware must be sent, the activity must
 * finish, and the target address must be stored in `UpdatedDeviceRecord`. After a failed download,
 * leaving the screen must not clear the UI file cached in `BleCache`. Both tests store the
 * firmware entry and OTA address in the developer preferences before opening the screen.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UpdatedDeviceRecord
import com.google.gson.Gson
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperUpgradeZActivityTest {
    @Test
    fun theDownloadedFirmwareIsSentAndTheWatchIsRecordedAsUpdated() {
        val url = StandInServer.start().putFile("Z_2.0.0.bin", ByteArray(3000) { it.toByte() })
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "Z_2.0.0.bin"))
        )
        SpStore.getDeveloperSp().put("TEST_MODE_OTA_DEVICE_ADDRESS", "11:22:33:44:55:66")

        val activity = Robolectric.buildActivity(DeveloperUpgradeZActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // `waitFor` ends on its timeout as well, so the assert below confirms the screen really
        // finished.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val record = Gson().fromJson(SpStore.getDeveloperSp().getString(UpdatedDeviceRecord::class.java.name), UpdatedDeviceRecord::class.java)
        // The stored record must list exactly the OTA address given above.
        assertEquals(listOf("11:22:33:44:55:66"), record.deviceAddresses)
    }

    @Test
    fun leavingAfterTheDownloadFailedKeepsTheCachedUiFile() {
        // The URL names a file never put on the server, so the download fails.
        val url = StandInServer.start().baseUrl() + "/files/none.bin"
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "none.bin"))
        )
        SpStore.getDeveloperSp().put("TEST_MODE_OTA_DEVICE_ADDRESS", "11:22:33:44:55:66")
        // A UI file value is seeded in `BleCache`, so the test can check it is left untouched.
        BleCache.putString(BleKey.UI_FILE, "ui")

        val controller = Robolectric.buildActivity(DeveloperUpgradeZActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()
        // Waits for `mStarted` to read false before destroying the screen, so `onDestroy` runs
        // after the failed run has stopped.
        waitFor { !controller.get().mStarted }
        controller.destroy()

        // The cached value must be unchanged after `onDestroy`.
        assertEquals("ui", BleCache.getString(BleKey.UI_FILE))
    }
}
