/*
 * Maps device HanBaoVibration records to rows, setting a local time from each mTime, and inserts
 * them in one call on a background thread.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.HanBaoVibration
import com.valrevia.smable3.entity.BleHanBaoVibration
import java.text.SimpleDateFormat
import java.util.Date

class HanBaoVibrationSaveTask(
        private val list: MutableList<BleHanBaoVibration>,
        private val timestamp: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        BleInitializer.hanBaoVibrationDao().insert(list.map {
            HanBaoVibration(it, timestamp).apply {
                date.time = mTime
                mLocalTime = format.format(date)
            }
        })
        // Unlike most of the sibling save tasks, this one posts no change event after the insert.
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
