/*
 * A write message that asks for an MTU. By default it uses BleConstants.defaultMtu().
 */
package com.android.mltcode.paycertificationapi

internal data class RequestMtuMessage2(val mtu: Int = BleConstants.defaultMtu()) : WriteMessage() {
    override fun toString(): String {
        return "RequestMtuMessage(mMtu=$mtu)"
    }
}
