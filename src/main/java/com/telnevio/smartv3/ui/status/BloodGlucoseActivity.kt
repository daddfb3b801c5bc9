/*
 * Lists blood glucose records with no measure button, since measureIntent is not overridden.
 */
package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodGlucose

class BloodGlucoseActivity : HealthRecordsActivity<BloodGlucose>() {
    override val titleRes = R.string.measure_bg

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodGlucoseDao().getBloodGlucoses(start, end)

    override fun timeOf(record: BloodGlucose) = record.mTime

    /**
     * The stored value is divided by 10, so 56 shows "5.6 mmol/L".
     */
    override fun valueOf(record: BloodGlucose) = record.let { "${it.mValue / 10f} mmol/L" }
}
