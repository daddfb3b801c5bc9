/*
 * A BleMessage that names a service and a characteristic as strings.
 */
package com.android.mltcode.paycertificationapi

internal data class ReadMessage2(
        val mService: String,
        val mCharacteristic: String) : BleMessage()
{
    override fun toString(): String = "ReadMessage(mService=$mService, mCharacteristic=$mCharacteristic)"
}
