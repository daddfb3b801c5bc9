package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getDirFile
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.component.BleCache
import no.nordicsemi.android.dfu.DfuBaseService
import java.io.File
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpgradeNSmaActivityTest {

    @After
    fun tearDown() {
        // BleConnector is shared across tests, so it is unbound after each one and the main looper
        // is drained, keeping queued callbacks from reaching the next test.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLanguagePackIsDownloadedAndStreamedToTheWatchToDone() {
        val watch = connectWatch()
        // The bytes follow a changing pattern (0, 7, 14, … truncated to a byte), so
        // assertArrayEquals catches shifted or reordered chunks and not only a wrong length.
        val pack = ByteArray(6_000) { (it * 7).toByte() }
        val url = StandInServer.start().putFile("lang_2.0.bin", pack)
        // The key is the class name of ExtraPackVersions, and the record must be stored before the
        // activity is built so the screen finds the pack version.
        SpStore.getDeveloperSp().put(
            ExtraPackVersions::class.java.name,
            Gson().toJson(ExtraPackVersions(languagePackVersion = FirmwareVersion(version = "2.0", fileUrl = url, fileName = "lang_2.0.bin")))
        )

        val controller = Robolectric.buildActivity(FirmwareUpgradeNSmaActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()
        val activity = controller.get()
        activity.progressButton.performClick()
        // The transfer runs asynchronously, and the activity finishing is the only sign of
        // completion this test waits for.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertArrayEquals(pack, watch.files[BleKey.LANGUAGE_FILE])
        controller.destroy()
    }

    @Test
    fun theAcceptedOtaDropsTheLinkAndTheFirmwareGoesToNordicDfuForTheWatchBackAtItsAddressPlusOne() {
        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted before the screen is created; the language-pack case does not
        // grant it.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        connectWatch()
        // Only the file name and a successful download matter here; the 100 zero bytes are never
        // compared with anything.
        val url = StandInServer.start().putFile("N_2.0.0.zip", ByteArray(100))
        SpStore.getDeveloperSp().put(FirmwareVersion::class.java.name, Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = "N_2.0.0.zip")))

        val activity = Robolectric.buildActivity(FirmwareUpgradeNSmaActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        activity.progressButton.performClick()
        // peekNextStartedService does not consume the queue, so the nextStartedService call below
        // still returns the same intent.
        waitFor { shadowOf(activity).peekNextStartedService() != null }
        val started = shadowOf(activity).nextStartedService

        // The address cached for DFU and the address passed to the service must be the same
        // literal.
        assertEquals("C0:FF:EE:00:00:02", BleCache.mDfuAddress)
        assertTrue(!BleConnector.isAvailable())
        assertEquals(DfuService::class.java.name, started.component!!.className)
        assertEquals("C0:FF:EE:00:00:02", started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // The service must be given the zip as saved in the firmware download directory under the
        // file name it was served with.
        assertEquals(File(getDirFile(DownloadDirType.FIRMWARE), "N_2.0.0.zip").absolutePath, started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
    }
}
