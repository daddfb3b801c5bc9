/*
 * Builds the one-byte timed power-off command for the device, carrying a count of minutes.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd

class TimedPowerOffRequest(var minutes: Int) : DeviceRequest() {
	
	override val command = AbMateMessageCmd.TIMED_POWER_OFF
	
	override val mLengthToWrite: Int
		get() = 1
	
	override fun encode() {
		super.encode()
		// Only the low 8 bits are sent, so 300 minutes is written as 44.
		writeInt8(minutes and 0xff)
	}
	
	override fun toString(): String {
		return "AbMatePayloadTimedPowerOffRequest(mMinutes=$minutes)"
	}
	
	companion object {
		const val MIN_MINUTES = 0
		const val MAX_MINUTES = 255
	}
}
