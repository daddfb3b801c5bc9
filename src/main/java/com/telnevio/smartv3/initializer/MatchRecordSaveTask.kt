/*
 * Converts device match records to MatchRecord rows in the background, inserts them together and
 * posts match_record_change.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventPoster
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.valrevia.smable3.entity.BleMatchRecord
import java.text.SimpleDateFormat
import java.util.Date

class MatchRecordSaveTask(
    private val list: MutableList<BleMatchRecord>,
    private val timestamp: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        BleInitializer.matchRecordDao().insert(list.map {
            MatchRecord(it, timestamp).apply {
                // Local time comes from mStart rather than from mTime as in most of the other save
                // tasks.
                date.time = mStart
                mLocalTime = format.format(date)
            }
        })
        // One event covers the whole batch and is posted even for an empty list.
        EventPoster.postEvent("match_record_change")
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
