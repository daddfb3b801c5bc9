/*
 * Device message holding service and characteristic strings plus an enabled flag, true by default.
 */
package com.android.mltcode.paycertificationapi

data class NotifyMessage(
    val mService: String,
    val mCharacteristic: String,
    val mEnabled: Boolean = true,
) : DeviceMessage()
