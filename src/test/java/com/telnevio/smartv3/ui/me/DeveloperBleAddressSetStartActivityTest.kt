/*
 * Tests the developer tool that writes a new BLE address to the watches it finds. The first test
 * points API_BASE_URL at StandInServer, opens the tool with a watch through openToolWithWatch,
 * searches, starts the setting, and decodes the address the watch stored. The second builds the
 * activity without creating it and checks that AutoSetDeviceFilter rejects a device whose failure
 * count is 8 but passes another with the same name and signal.
 */
package com.telnevio.smartv3.ui.me

import android.app.Application
import android.bluetooth.BluetoothAdapter
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.standin.StandInServer
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.scanner.BleDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleAddressSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperBleAddressSetStartActivityTest {
    @Test
    fun theFoundWatchIsGivenTheAddressTheServerHandsOut() {
        // The tool gets the address from the server, so the base URL must be set before the
        // activity opens.
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl())
        val (activity, watch) = openToolWithWatch(DeveloperBleAddressSetStartActivity::class.java)

        activity.startSearch(activity.etOldBleName)
        // The search has to list the watch before startSet has a device to work on.
        waitFor(20_000) { activity.mList.isNotEmpty() }
        activity.startSet(activity.findViewById(R.id.bt_start_set))
        waitFor(20_000) { watch.setting(BleKey.BLE_ADDRESS_SET) != null }

        // The stored address bytes are printed as upper-case hex pairs, so the expected value is
        // the handed-out address as 12 hex digits.
        assertEquals("0A0000000001", BleReadable.fromBytes(BleAddressSettings::class.java, watch.setting(BleKey.BLE_ADDRESS_SET)).mAddress.joinToString("") { "%02X".format(it) })
    }

    @Test
    fun theAutoSetFilterSkipsTheScannedDeviceThatFailedEightTimes() {
        // get() without setup() creates no screen; the filter only gets this instance and the
        // fields set below.
        val activity = Robolectric.buildActivity(DeveloperBleAddressSetStartActivity::class.java).get()
        // The filter reads its settings from developerSp: the name prefix for SW01 and -80 as the
        // signal setting. Both devices report -50.
        SpStore.developerSp.put("DEVELOPER_UPDATE_BLE_NAME", DeviceCapabilities.blePrefix("SW01"))
        SpStore.developerSp.put("DEVELOPER_SIGNAL_VALUE", -80)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val failing = BleDevice(adapter.getRemoteDevice("C0:FF:EE:00:00:01"), -50, mName = "SW01")
        val other = BleDevice(adapter.getRemoteDevice("C0:FF:EE:00:00:02"), -50, mName = "SW01")
        // failing has 8 failures recorded under its address.
        activity.mConnectedFailMap[failing.mBluetoothDevice.address] = 8
        // the screen is at work on the other device meanwhile
        activity.deviceAddress = other.mBluetoothDevice.address
        val filter = AutoSetDeviceFilter(activity)

        assertFalse(filter.filter(failing))
        assertTrue(filter.filter(other))
    }
}
