/*
 * Lists blood oxygen records and offers real-time measurement.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodOxygen

class BloodOxyGenActivity : HealthRecordsActivity<BloodOxygen>() {
    override val titleRes = R.string.measure_bog

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodOxygenDao().getBloodOxygen(start, end)

    override fun timeOf(record: BloodOxygen) = record.mTime

    /**
     * A value of 98 shows "98" followed by the percent string.
     */
    override fun valueOf(record: BloodOxygen) = record.let { "${it.mValue}" + getString(R.string.percent) }

    /**
     * Opens real-time measurement in blood oxygen mode, which also shows the measure button.
     */
    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN)
}
