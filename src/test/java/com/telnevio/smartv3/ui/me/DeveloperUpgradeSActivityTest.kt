/*
 * Checks that the S upgrade screen downloads a zip, unpacks it and passes it to a real
 * `SifliDFUService`. That service is bound in place through Robolectric's service binding. The
 * test waits for the tip text to show the success string.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.content.ComponentName
import org.robolectric.RuntimeEnvironment
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperUpgradeSActivityTest {
    @Test
    fun theDownloadedArchiveIsUnpackedAndSentToTheWatchThroughTheDfuService() {
        // Builds in memory a zip with one entry, `hcpu.bin`, holding 9000 bytes each set to 7.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("hcpu.bin")); it.write(ByteArray(9000) { 7 }); it.closeEntry() }
        }.toByteArray()
        val url = StandInServer.start().putFile("S_2.0.0.zip", zip)
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "S_2.0.0.zip"))
        )
        // Stores the OTA device address the screen reads, next to the firmware entry.
        SpStore.getDeveloperSp().put("TEST_MODE_OTA_DEVICE_ADDRESS", "11:22:33:44:55:66")
        val app = RuntimeEnvironment.getApplication()
        // Creates the real service, so its binder can be handed to the screen.
        val service = Robolectric.buildService(SifliDFUService::class.java).create().get()
        // Registers the service's binder for that component, so the screen's bind to
        // `SifliDFUService` connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SifliDFUService::class.java), service.onBind(null)
        )

        val activity = Robolectric.buildActivity(DeveloperUpgradeSActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val done = activity.getString(R.string.upgrade_successful)
        // Passes only once the DFU run reports success in `tvTip`.
        waitFor { activity.tvTip.text.toString() == done }

        assertEquals(done, activity.tvTip.text.toString())
    }
}
