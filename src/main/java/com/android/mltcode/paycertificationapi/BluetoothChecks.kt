package com.android.mltcode.paycertificationapi

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** The checks the SPP link makes before it opens a socket. */
object BluetoothChecks {
    /** BLUETOOTH_CONNECT is a runtime permission from Android 12 on; before that it is not asked. */
    fun hasConnectPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

    /** The earphone is bonded and the system holds its audio (A2DP or headset) link. */
    @SuppressLint("MissingPermission")
    fun isSystemConnected(adapter: BluetoothAdapter, address: String): Boolean {
        val bonded = adapter.bondedDevices?.any { it.address.equals(address, ignoreCase = true) } == true
        return bonded && (adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED ||
            adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
    }
}
