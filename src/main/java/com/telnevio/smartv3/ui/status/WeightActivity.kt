/*
 * Fills the shared health-records screen for weight: its title, the rows of a range from the
 * ascending query, each row's time and its weight in kg, with the period overridden to a week.
 */
package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.util.TimePeriod

class WeightActivity : HealthRecordsActivity<Weight>() {
    override val titleRes = R.string.weight_title

    override val period = TimePeriod.WEEK

    override fun records(start: Long, end: Long) = MyDb.mDatabase.weightDao().getWeightsASC(start, end)

    override fun timeOf(record: Weight) = record.mTime

    override fun valueOf(record: Weight) = record.let { "${it.mWeight} kg" }
}
