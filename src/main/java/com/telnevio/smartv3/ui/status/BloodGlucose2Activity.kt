package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodGlucose2
import com.telnevio.smartv3.ui.status.bg.BloodGlucoseMeasurementActivity

class BloodGlucose2Activity : HealthRecordsActivity<BloodGlucose2>() {
    override val titleRes = R.string.measure_bg

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodGlucose2Dao().getBloodGlucose2s(start, end)

    override fun timeOf(record: BloodGlucose2) = record.mTime

    override fun valueOf(record: BloodGlucose2) = String.format("%.1f-%.1f mmol/L", record.mLowerBound, record.mUpperBound)

    /** The ranges here come from the server's analysis of a PPG run, which this screen measures. */
    override fun measureIntent() = Intent(this, BloodGlucoseMeasurementActivity::class.java)
}
