package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/** The text of the watch's vibration setting (BleKey.VIBRATION): how many times it vibrates, 0 for off. */
object VibrationFormatter {
    fun format(value: Int): String =
        if (value == 0) Utils.getApp().getString(R.string.vibration_off) else Utils.getApp().getString(R.string.vibration_times, value)
}
