/*
 * Runs the upgrade and repair screens for several chip families from the offered file to a
 * finished screen. offer() puts a file on StandInServer and records it as the latest firmware in
 * both the developer and the default preferences. Each test then connects a watch, opens a screen,
 * taps progressButton and waits for the screen to finish. It then checks what reached the watch,
 * the Nordic DFU service or the stored version. Other tests check that a refused zip, a failed
 * download, or leaving before an upgrade keeps the screen open, shows the failure, or keeps the
 * watch connected and its cache in place.
 */
package com.telnevio.smartv3.ui.device

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The upgrade and repair screens of the chip families the other tests leave: each runs from its file to done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareScreensTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets an AppCompat theme before setup, then returns the started screen.
     */
    private fun <T : BaseFirmwareUpgradeActivity> open(type: Class<T>): T = Robolectric.buildActivity(type)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

    /** Opens [type] and leaves it before any upgrade: the watch stays connected and the cached UI file stays. */
    private fun assertLeavingAtOnceKeepsTheWatchAndItsCache(type: Class<out BaseFirmwareUpgradeActivity>) {
        // "ui" is stored before the screen opens; finding it still there afterwards shows that
        // leaving did not clear the cached UI file.
        BleCache.putString(BleKey.UI_FILE, "ui")
        // setup() then destroy() runs the whole lifecycle without tapping the button, the same as
        // a user who opens the screen and leaves at once.
        Robolectric.buildActivity(type).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().destroy()

        assertTrue(BleConnector.isAvailable())
        assertEquals("ui", BleCache.getString(BleKey.UI_FILE))
    }

    /** The server keeps [name] and the developer settings offer it as the latest firmware. */
    private fun offer(name: String, file: ByteArray) {
        // Starts the server and stores the file on it. The returned URL is written into a
        // FirmwareVersion of version 2.0.0, which is stored as JSON under the class name in both
        // preference stores, so whichever store the screen reads offers the same file.
        val url = StandInServer.start().putFile(name, file)
        val latest = Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = url, fileName = name))
        SpStore.getDeveloperSp().put(FirmwareVersion::class.java.name, latest)
        SpStore.getDefaultSp().put(FirmwareVersion::class.java.name, latest)
    }

    /**
     * Each pair becomes one entry in the order given. use closes the ZipOutputStream inside also,
     * before toByteArray runs; closing is what writes the end of the archive, so the bytes form a
     * complete zip.
     */
    private fun zip(vararg images: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> images.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry() } }
    }.toByteArray()

    @Test
    fun nordicTheAcceptedOtaHandsTheZipToNordicDfuAtTheWatchsDfuAddress() {
        // Fine location is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        connectWatch()
        offer("N_2.0.0.zip", ByteArray(100))

        val activity = open(FirmwareUpgradeNActivity::class.java)
        activity.progressButton.performClick()
        // peekNextStartedService waits without removing the intent, and the next line then takes
        // it.
        waitFor { shadowOf(activity).peekNextStartedService() != null }
        val started = shadowOf(activity).nextStartedService

        assertEquals(DfuService::class.java.name, started.component!!.className)
        // The address given to the DFU service is checked as an exact literal.
        assertEquals("C0:FF:EE:00:00:02", started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // The zip must be passed as the downloaded file, that is, under its own name in the
        // FIRMWARE download folder.
        assertEquals(File(PathHelper.getDirFile(DownloadDirType.FIRMWARE), "N_2.0.0.zip").absolutePath, started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
    }

    @Test
    fun goodixBothImagesOfTheZipGoToTheWatchToDoneAndAZipOfOneImageIsRefused() {
        connectWatch()
        // A zip holding only boot.bin, which the screen must refuse.
        offer("G_1.zip", zip("boot.bin" to ByteArray(5000) { 1 }))
        val first = Robolectric.buildActivity(FirmwareUpgradeGActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()
        val refused = first.get()
        refused.progressButton.performClick()
        // mStarted going back to false marks the end of the refused attempt; after it the button
        // must show the failure and the screen must stay open.
        waitFor { !refused.mStarted }
        assertEquals(refused.getString(R.string.firmware_upgrading_failed), refused.progressButton.text.toString())
        assertFalse(refused.isFinishing)
        // The refused screen is destroyed before the two-image zip is offered, so only one upgrade
        // screen is alive at a time.
        first.destroy()

        // Both images are present this time: 5000 bytes of 1 for boot.bin and 9000 bytes of 2 for
        // app.bin.
        offer("G_2.zip", zip("boot.bin" to ByteArray(5000) { 1 }, "app.bin" to ByteArray(9000) { 2 }))
        val activity = open(FirmwareUpgradeGActivity::class.java)
        activity.progressButton.performClick()
        // The wait is longer here, 20 s, while this transfer runs to the finished screen.
        waitFor(20_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun atsTheFirmwareIsStreamedToTheWatchAsItsOtaFileToDone() {
        // OTA-file support is turned on, and the device info is cached as IDENTITY before
        // connecting, so both are in place when the screen opens.
        val watch = StandInWatchGatt.start().apply { deviceInfo.mSupportOTAFile = 1 }
        BleCache.putObject(BleKey.IDENTITY, watch.deviceInfo)
        connectWatch(watch)
        // Bytes that follow a pattern instead of being all the same, so assertArrayEquals also
        // catches chunks that are out of order or shifted.
        val firmware = ByteArray(8000) { (it * 5).toByte() }
        offer("ATS_2.0.0.bin", firmware)

        val activity = open(FirmwareUpgradeATSActivity::class.java)
        activity.progressButton.performClick()
        waitFor { activity.isFinishing }

        assertArrayEquals(firmware, watch.files[BleKey.OTA_FILE])
        // After a finished upgrade the stored firmware version must be the offered 2.0.0.
        assertEquals("2.0.0", BleCache.getString(BleKey.FIRMWARE_VERSION))
    }

    @Test
    fun atsLeavingWithoutUpgradingKeepsTheWatchConnectedAndItsCache() {
        val watch = StandInWatchGatt.start().apply { deviceInfo.mSupportOTAFile = 1 }
        BleCache.putObject(BleKey.IDENTITY, watch.deviceInfo)
        connectWatch(watch)
        offer("ATS_2.0.0.bin", ByteArray(8000))
        assertLeavingAtOnceKeepsTheWatchAndItsCache(FirmwareUpgradeATSActivity::class.java)
    }

    @Test
    fun sifliTheFirmwareIsStreamedToTheWatchAsItsOtaFileToDone() {
        // Same setup as the ATS test: OTA-file support on and IDENTITY cached before connecting.
        val watch = StandInWatchGatt.start().apply { deviceInfo.mSupportOTAFile = 1 }
        BleCache.putObject(BleKey.IDENTITY, watch.deviceInfo)
        connectWatch(watch)
        // A pattern of 11 × index makes the bytes differ along the file, so misplaced chunks are
        // detected.
        val firmware = ByteArray(6000) { (it * 11).toByte() }
        offer("SF_2.0.0.bin", firmware)

        val activity = open(FirmwareUpgradeSmaActivity::class.java)
        activity.progressButton.performClick()
        waitFor { activity.isFinishing }

        assertArrayEquals(firmware, watch.files[BleKey.OTA_FILE])
        assertEquals("2.0.0", BleCache.getString(BleKey.FIRMWARE_VERSION))
    }

    @Test
    fun gpsTheGpsFirmwareThenTheAgpsFileAreStreamedToTheWatchToDone() {
        val server = StandInServer.start()
        // The API base URL points at the server before the AGPS address is fetched, so the fetch
        // goes to it.
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        val gps = ByteArray(4000) { 7 }
        val agps = ByteArray(3000) { 9 }
        // The server offers the watch its AGPS file: the app asks for its address (latest_agps), as each session does.
        server.putAgps(StandInWatch.NAME, agps)
        val watch = connectWatch()
        RequestCommonMethod.fetchAgpsFileUrl()
        // fetchAgpsFileUrl works asynchronously; the test goes on only once mAGpsFileUrl has been
        // filled.
        waitFor { BleCache.mAGpsFileUrl.isNotEmpty() }
        // The GPS firmware, version 3.0, is offered through ExtraPackVersions in the developer
        // preferences, not through offer().
        SpStore.getDeveloperSp().put(ExtraPackVersions::class.java.name, Gson().toJson(ExtraPackVersions(
            gpsFirmwareVersion = FirmwareVersion(version = "3.0", fileUrl = server.putFile("gps_3.0.bin", gps), fileName = "gps_3.0.bin"))))

        val activity = open(FirmwareUpgradeGPSActivity::class.java)
        activity.progressButton.performClick()
        waitFor { activity.isFinishing }

        // Both files must arrive whole: the GPS firmware under GPS_FIRMWARE_FILE and the AGPS file
        // under AGPS_FILE.
        assertArrayEquals(gps, watch.files[BleKey.GPS_FIRMWARE_FILE])
        assertArrayEquals(agps, watch.files[BleKey.AGPS_FILE])
    }

    @Test
    fun jieliTheFirmwareIsFlashedThroughTheJieliOtaToDone() {
        connectWatch()
        offer("JL_2.0.0.ufw", ByteArray(6000) { 3 })

        val activity = open(FirmwareUpgradeJSma2Activity::class.java)
        activity.progressButton.performClick()
        // This upgrade gets the longest wait, 30 s.
        waitFor(30_000) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The default is true, so the check passes only if "firmware_upgrade_failed" was stored as
        // false.
        assertFalse(SpStore.getDeveloperSp().getBoolean("firmware_upgrade_failed", true))
    }

    @Test
    fun jieliLeavingWithoutUpgradingKeepsTheWatchConnectedAndItsCache() {
        connectWatch()
        offer("JL_2.0.0.ufw", ByteArray(6000))
        assertLeavingAtOnceKeepsTheWatchAndItsCache(FirmwareUpgradeJSma2Activity::class.java)
    }

    @Test
    fun uiRepairTheUiPackIsStreamedToTheWatchToDone() {
        val watch = connectWatch()
        val pack = ByteArray(7000) { (it * 3).toByte() }
        val url = StandInServer.start().putFile("ui_2.bin", pack)
        // The UI pack is described by ExtraPackageData in objectEditorSp; its fileSize of 7000
        // matches the bytes of pack.
        SpStore.objectEditorSp.put(ExtraPackageData::class.java.name,
            Gson().toJson(ExtraPackageData(fileUrl = url, fileName = "ui_2.bin", fileSize = 7000L)))

        val activity = Robolectric.buildActivity(UiRepairSmaActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // There is no tap: the repair screen starts the transfer by itself once it is set up, and
        // the test waits for it to finish.
        waitFor { activity.isFinishing }

        // The title must read ui_repair, and the watch must then hold the pack byte for byte.
        assertEquals(activity.getString(R.string.ui_repair), activity.findViewById<android.widget.TextView>(R.id.abh_title_center).text.toString())
        assertArrayEquals(pack, watch.files[BleKey.UI_FILE])
    }

    @Test
    fun nordicAFirmwareDownloadThatFailsIsShownOnTheButton() {
        connectWatch()
        // No file named none.zip is ever put on the server, so downloading from this URL fails.
        val latest = Gson().toJson(FirmwareVersion(version = "2.0.0", fileUrl = StandInServer.start().baseUrl() + "/files/none.zip", fileName = "none.zip"))
        SpStore.getDeveloperSp().put(FirmwareVersion::class.java.name, latest)

        val controller = Robolectric.buildActivity(FirmwareUpgradeNActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()
        val activity = controller.get()
        activity.progressButton.performClick()
        // mStarted going back to false marks the end of the failed attempt, after which the button
        // must show the failure text.
        waitFor { !activity.mStarted }

        assertEquals(activity.getString(R.string.firmware_upgrading_failed), activity.progressButton.text.toString())
        controller.destroy()
    }
}
