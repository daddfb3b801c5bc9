package com.telnevio.smartv3.ui.me

import android.app.Application
import android.view.View
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.path
import com.google.gson.Gson
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.standin.watch.StandInWatchGatt
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperUpgradeNActivityTest {
    @Test
    fun theWatchFoundAtItsOtaAddressIsGivenTheDownloadedFirmware() {
        val watch = StandInWatchGatt.start()
        // 3000 bytes counting up from 0, wrapping at each byte overflow, served under the stored
        // file name.
        val url = StandInServer.start().putFile("N_2.0.0.zip", ByteArray(3000) { it.toByte() })
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "N_2.0.0.zip"))
        )
        // The watch in OTA mode answers at its address plus one.
        SpStore.getDeveloperSp().put("TEST_MODE_OTA_DEVICE_ADDRESS", "C0:FF:EE:00:00:00")

        val activity = Robolectric.buildActivity(DeveloperUpgradeNActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Scanning is switched on directly through the screen's scanner.
        activity.mBleScanner.setScanningState(true)
        // `peekNextStartedService` leaves the intent queued; `nextStartedService` then takes it
        // for the asserts.
        waitFor { shadowOf(activity).peekNextStartedService() != null }
        val started = shadowOf(activity).nextStartedService

        assertEquals(DfuService::class.java.name, started!!.component!!.className)
        assertEquals(watch.address, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // The firmware path must be the stored file name inside the FIRMWARE download directory.
        assertEquals(File(path(DownloadDirType.FIRMWARE), "N_2.0.0.zip").absolutePath, started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
    }

    @Test
    fun withNoStoredFirmwareTheScreenOpensWithoutTheUpgradeButton() {
        // Removes any firmware entry a previous test stored in the shared developer preferences.
        SpStore.getDeveloperSp().remove(FirmwareVersion::class.java.name)

        val activity = Robolectric.buildActivity(DeveloperUpgradeNActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

        // `GONE` means the button is hidden and takes no layout space when there is no firmware.
        assertEquals(View.GONE, activity.progressButton.visibility)
    }
}
