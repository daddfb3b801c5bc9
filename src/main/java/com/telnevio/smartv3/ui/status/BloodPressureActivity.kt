package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodPressure

class BloodPressureActivity : HealthRecordsActivity<BloodPressure>() {
    override val titleRes = R.string.measure_bp

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodPressureDao().getBloodPressures(start, end)

    override fun timeOf(record: BloodPressure) = record.mTime

    override fun valueOf(record: BloodPressure) = record.let { "${it.mSystolic}/${it.mDiastolic} " + getString(R.string.mmhg) }
}
