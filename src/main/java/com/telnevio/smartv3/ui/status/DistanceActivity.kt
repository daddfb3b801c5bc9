/*
 * Lists the same activity records as calories, shown as distance, with no measure button.
 */
package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity

class DistanceActivity : HealthRecordsActivity<Activity>() {
    override val titleRes = R.string.distance_title

    override fun records(start: Long, end: Long) = MyDb.mDatabase.activityDao().getActivities(start, end)

    override fun timeOf(record: Activity) = record.mTime

    /**
     * Float division keeps the fraction, so 12345 shows "1.2345" followed by the km string.
     */
    override fun valueOf(record: Activity) = record.let { "${it.mDistance / 10000f} " + getString(R.string.km) }
}
