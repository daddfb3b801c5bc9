package com.telnevio.smartv3.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.AbMateSppDevice
import com.android.mltcode.paycertificationapi.DeviceRegistry

/**
 * Hears the phone's classic Bluetooth (registered by BluetoothRegistrar): an earphone whose audio
 * (A2DP) connects is taken on once as an AbMate earphone over SPP; its link then follows the
 * system connection by itself.
 */
@SuppressLint("MissingPermission")
class BluetoothConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED ||
            intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) != BluetoothProfile.STATE_CONNECTED) return
        @Suppress("DEPRECATION")
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
        val name = device.name ?: return
        if (DeviceRegistry.getDevice<AbMateSppDevice>(name, device.address) == null) {
            DeviceRegistry.addDevice(AbMateSppDevice(name, device.address))
        }
    }
}
