/*
 * Lists blood pressure records and offers real-time measurement.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodPressure

class BloodPressureActivity : HealthRecordsActivity<BloodPressure>() {
    override val titleRes = R.string.measure_bp

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodPressureDao().getBloodPressures(start, end)

    override fun timeOf(record: BloodPressure) = record.mTime

    /**
     * Systolic 120 and diastolic 80 show "120/80 " followed by the mmHg string.
     */
    override fun valueOf(record: BloodPressure) = record.let { "${it.mSystolic}/${it.mDiastolic} " + getString(R.string.mmhg) }

    /**
     * Opens real-time measurement in blood pressure mode.
     */
    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_BLOOD_PRESSURE)
}
