package com.telnevio.smartv3.ui.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.widget.ListView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.smartv3.start.StandIns
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-device screen fetches the server's device list, finds the stand-in watch by it, and tapping it binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddDeviceActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun foundWatchIsBoundOnTap() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The stand-in server knows the stand-in watch's model; the screen fetches that list, and the scan then lets the watch through.
        BleConnector.init(app)
        StandIns.start(app)

        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().visible().get()
        waitFor { activity.mList.isNotEmpty() }
        val list = activity.findViewById<ListView>(R.id.list_view)
        assertEquals(StandInWatch.ADDRESS, activity.mList.single().mBluetoothDevice.address)

        list.performItemClick(list, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onHandleBackPressed() // the pairing popup's confirm
        waitFor { BleConnector.isBound() && BleCache.mBleAddress == StandInWatch.ADDRESS }

        assertTrue(BleConnector.isBound())
        assertEquals(StandInWatch.ADDRESS, BleCache.mBleAddress)
        // a watch with voice is left a moment (the screen closes on its own timer once the pairing is done)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
