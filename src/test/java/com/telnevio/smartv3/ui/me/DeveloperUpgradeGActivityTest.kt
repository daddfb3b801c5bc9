package com.telnevio.smartv3.ui.me

import android.app.Application
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperUpgradeGActivityTest {
    @Test
    fun anArchiveWithoutBothImagesIsRefusedBeforeTheWatchIsAsked() {
        // Builds a zip in memory with a single entry, `a.bin`, of 64 bytes each set to 1.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("a.bin")); it.write(ByteArray(64) { 1 }); it.closeEntry() }
        }.toByteArray()
        val url = StandInServer.start().putFile("G_2.0.0.zip", zip)
        // The firmware entry is stored as JSON under `FirmwareVersion`'s class name before the
        // screen opens, so it is present when the screen starts.
        SpStore.getDeveloperSp().put(
            FirmwareVersion::class.java.name,
            Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "G_2.0.0.zip"))
        )

        val activity = Robolectric.buildActivity(DeveloperUpgradeGActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val failed = activity.getString(R.string.firmware_upgrading_failed)
        // No button is pressed: the test only waits for the progress button's text to become the
        // failure string.
        waitFor { activity.progressButton.text.toString() == failed }

        assertEquals(failed, activity.progressButton.text.toString())
    }
}
