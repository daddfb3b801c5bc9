/*
 * Parses a three-byte type-length-status reply into a type and a status, reading the bytes in that
 * order.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

open class TlvStatusResponse : BleReadable() {
    
    var mType: Int = 0
    var status: AbMateMessageStatus = AbMateMessageStatus.FAILURE
    
	override fun decode() {
		super.decode()
		// A missing or short payload leaves the defaults in place, which are type 0 and FAILURE.
		if (mBytes == null || mBytes!!.size < 3) {
			return
		}
		mType = readUInt8()
		// This value is read only to move past it, and it is not checked.
		readUInt8() // length
		status = AbMateMessageStatus.fromValue(readInt8())
	}
    
    override fun toString(): String {
        return "AbMatePayloadTlvStatusResponse(mType=$mType, mStatus=$status)"
    }
}
