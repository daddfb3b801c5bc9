package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/** The text for the phone's HID (music control) link with the watch: 0 not connected, else connected. */
object HidStateFormatter {
    fun format(state: Int): String =
        Utils.getApp().getString(if (state != 0) R.string.device_connectied else R.string.device_disconnected)
}
