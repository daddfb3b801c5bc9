package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.valrevia.smable3.entity.BleEcg
import java.util.TimeZone

/**
 * Turns the ECG pieces the watch sends into one record a measurement: the pieces of a measurement
 * share its start time, and its heart rate is their average. A measurement split across reads
 * continues [last], the record stored before; pieces older than it were saved already.
 */
object ElectrocardiogramMerger {
    fun merge(list: List<BleEcg>, last: Electrocardiogram?): List<Electrocardiogram> {
        val format = TimeFormatUtil.createFormat()
        return list.groupBy { it.mTime }.mapNotNull { (time, pieces) ->
            // The watch keeps local time, counted in seconds from 2000-01-01.
            val local = (time + 946684800L) * 1000L
            val mTime = local - TimeZone.getDefault().getOffset(local)
            if (last != null && mTime < last.mTime) return@mapNotNull null
            val values = pieces.map { it.mValue } + listOfNotNull(last?.takeIf { it.mTime == mTime }?.mValue)
            Electrocardiogram(mTime = mTime, mLocalTime = format.format(java.util.Date(mTime)), mValue = values.sum() / values.size)
        }
    }
}
