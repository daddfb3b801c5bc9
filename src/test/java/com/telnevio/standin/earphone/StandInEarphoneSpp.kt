package com.telnevio.standin.earphone

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.bluetooth.BluetoothProfile
import org.robolectric.RuntimeEnvironment
import com.telnevio.device.connector.SppConnector
import org.robolectric.Shadows.shadowOf

/**
 * Puts a [StandInEarphone] where Robolectric's Bluetooth is: bonded, its audio link up (and broadcast so), and the
 * RFCOMM socket that the SPP link opens to it wired to the earphone's byte stream.
 */
object StandInEarphoneSpp {
    @JvmStatic
    fun start(): StandInEarphone {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val earphone = StandInEarphone()
        val device = adapter.getRemoteDevice(earphone.address)
        shadowOf(device).setName(earphone.name)
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        // Robolectric hands every RFCOMM request the same socket: the earphone serves its other end.
        val socket = shadowOf(device.createRfcommSocketToServiceRecord(SppConnector.SPP_UUID))
        earphone.serve(socket.outputStreamSink, socket.inputStreamFeeder)
        // as the system tells apps when an earphone's audio connects
        application.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        return earphone
    }
}
