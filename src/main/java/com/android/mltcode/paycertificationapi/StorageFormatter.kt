package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ConvertUtils
import com.valrevia.smable3.entity.BleSDCardInfo

/** The watch card's free space as text ("1.5GB"); the card reports its sizes in KB. None held reads as 0. */
object StorageFormatter {
    fun formatSize(info: BleSDCardInfo?): String = ConvertUtils.byte2FitMemorySize((info?.mFreeSize ?: 0L) * 1024, 1)
}
