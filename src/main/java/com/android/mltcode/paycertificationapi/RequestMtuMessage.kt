/*
 * Message carrying a requested MTU, which defaults to M_REQUEST_MTU when none is given.
 */
package com.android.mltcode.paycertificationapi

data class RequestMtuMessage(
    private val mMtu: Int = M_REQUEST_MTU
) : AbhMessage() {
    fun getMtu(): Int {
        return mMtu
    }

    override fun toString(): String {
        return "AbhRequestMtuMessage(mMtu=$mMtu)"
    }


}
