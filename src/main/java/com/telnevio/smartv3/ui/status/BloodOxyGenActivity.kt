package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodOxygen

class BloodOxyGenActivity : HealthRecordsActivity<BloodOxygen>() {
    override val titleRes = R.string.measure_bog

    override fun records(start: Long, end: Long) = MyDb.mDatabase.bloodOxygenDao().getBloodOxygen(start, end)

    override fun timeOf(record: BloodOxygen) = record.mTime

    override fun valueOf(record: BloodOxygen) = record.let { "${it.mValue}" + getString(R.string.percent) }
}
