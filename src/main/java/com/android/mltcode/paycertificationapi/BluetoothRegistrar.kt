/*
 * Registers one broadcast receiver for Bluetooth ACL, bond-state and A2DP events, and later
 * unregisters it, keeping process-wide flags. Both calls lock the object, so repeated or
 * concurrent register calls add at most one receiver. Unregister only acts after a register call
 * has succeeded.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter

import com.telnevio.smartv3.util.BluetoothConnectionReceiver
import com.valrevia.smable3.component.BleCache

object BluetoothRegistrar {
	/**
	 * Set only after registerReceiver succeeds, and cleared only after unregisterReceiver
	 * succeeds.
	 */
	private var registered = false
	private var receiver: BluetoothConnectionReceiver? = null
	
	fun isRegistered() = registered
	
	fun register(context: Context) {
		BleLogger.debug("BluetoothManager:" + BleCache.mDeviceInfo)
		synchronized(this) {
			// A second call while registered does nothing, so the context passed to it is ignored.
			if (!registered) {
				val tmpReceiver = BluetoothConnectionReceiver()
				val filter = IntentFilter().apply {
					addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
					addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
					addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
					addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
					addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
				}
				try {
					context.registerReceiver(tmpReceiver, filter)
					receiver = tmpReceiver
					registered = true
					BleLogger.debug("BluetoothManager A2DP Register Success")
				} catch (e: Exception) {
					BleLogger.error("BluetoothManager A2DP Register Failed: ${e.message}")
					// The flags stay false on failure, so a later call can retry, and the caller
					// still gets the exception.
					throw e
				}
			}
		}
	}
	
	fun unregister(context: Context) {
		synchronized(this) {
			if (registered && receiver != null) {
				try {
					// If this throws, the flags keep their values, so the receiver still counts as
					// registered and a later call tries again.
					context.unregisterReceiver(receiver)
					receiver = null
					registered = false
					BleLogger.debug("BluetoothManager UnRegister Success")
				} catch (e: Exception) {
					BleLogger.error("BluetoothManager UnRegister Failed: ${e.message}")
				}
			} else {
				BleLogger.debug("BluetoothManager is Not Registered")
			}
		}
	}
}
