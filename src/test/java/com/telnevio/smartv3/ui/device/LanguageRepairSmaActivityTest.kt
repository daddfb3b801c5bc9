package com.telnevio.smartv3.ui.device

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
class LanguageRepairSmaActivityTest {

    @After
    fun tearDown() {
        // Releases the shared connector and runs queued main-looper work so the next test starts
        // unconnected.
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLanguagePackIsWrittenToTheWatchWhichIsToldToUseIt() {
        val app = RuntimeEnvironment.getApplication()
        // connectWatch is not used here because IDENTITY must be cached from watch.deviceInfo
        // before connect is called.
        BleConnector.init(app)
        val watch = StandInWatchGatt.start()
        BleCache.putObject(BleKey.IDENTITY, watch.deviceInfo)
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        waitFor { BleConnector.isAvailable() }
        // Byte i is i*3 truncated, a changing pattern, so an offset or reordered chunk makes the
        // array comparison fail.
        val pack = ByteArray(5_000) { (it * 3).toByte() }
        val url = StandInServer.start().putFile("lang_fr.bin", pack)
        // The key is the ExtraPackageData class name; fileSize matches the 5,000 served bytes, and
        // type is 3.
        SpStore.objectEditorSp.put(
            ExtraPackageData::class.java.name,
            Gson().toJson(ExtraPackageData(fileUrl = url, fileName = "lang_fr.bin", fileSize = 5_000L, type = 3))
        )

        val intent = Intent(app, LanguageRepairSmaActivity::class.java)
            .putExtra("mArg0", "Français").putExtra("mArg1", R.string.firmware_repair)
        val activity = Robolectric.buildActivity(LanguageRepairSmaActivity::class.java, intent)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // Nothing is clicked; the repair starts from setup() alone and ends with the activity
        // finishing.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertArrayEquals(pack, watch.files[BleKey.LANGUAGE_FILE])
        // The LANGUAGE setting must be the single byte 3, the same value as the package's type
        // field.
        assertArrayEquals(byteArrayOf(3), watch.setting(BleKey.LANGUAGE))
    }
}
