/*
 * Tests the developer firmware stress tool. startWith stores a FirmwareVersionList in developerSp,
 * connects a watch whose platform is SIFLI, opens the tool and taps bt_start. With two versions,
 * the first round opens FirmwareUpgradeSmaActivity with isAutoUpdate set and stores 1.0.1 under
 * the FirmwareVersion key. With one version, no screen starts. tearDown unbinds BleConnector and
 * idles, so the next test starts unconnected.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.os.Looper
import android.widget.Button
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.model.FirmwareVersionList
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSmaActivity
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperOtaStressTestActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        BleConnector.unbind()
        idle()
    }

    private fun startWith(vararg versions: String): DeveloperOtaStressTestActivity {
        SpStore.developerSp.put(
            FirmwareVersionList::class.java.name,
            Gson().toJson(FirmwareVersionList(ArrayList(versions.map { FirmwareVersion(version = it, fileName = "$it.bin") })))
        )
        // The platform is set on the GATT's deviceInfo before connectWatch, so the connection
        // carries it.
        connectWatch(StandInWatchGatt.start().apply { deviceInfo.mPlatform = "SIFLI" })
        val controller = Robolectric.buildActivity(DeveloperOtaStressTestActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The start tap happens inside startWith, so each test only inspects what the first round
        // did.
        return controller.setup().get().also { it.findViewById<Button>(R.id.bt_start).performClick() }
    }

    @Test
    fun theFirstRoundUpgradesTheWatchToTheSecondVersion() {
        val activity = startWith("1.0.0", "1.0.1")

        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(FirmwareUpgradeSmaActivity::class.java.name, upgrade.component?.className)
        assertTrue(upgrade.getBooleanExtra("isAutoUpdate", false))
        // The version chosen for the round is stored as JSON under the FirmwareVersion class name;
        // with 1.0.0 and 1.0.1 it is the second.
        assertEquals("1.0.1", Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java).version)
    }

    @Test
    fun oneStoredVersionStartsNoRound() {
        val activity = startWith("1.0.0")

        // With one stored version, bt_start opens no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
