package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Electrocardiogram

class ElectrocardiogramActivity : HealthRecordsActivity<Electrocardiogram>() {
    override val titleRes = R.string.electrocardiogram_measurement_title

    override fun records(start: Long, end: Long) = MyDb.mDatabase.electrocardiogramDao().getElectrocardiograms(start, end)

    override fun timeOf(record: Electrocardiogram) = record.mTime

    override fun valueOf(record: Electrocardiogram) = record.let { "${it.mValue} " + getString(R.string.bpm) }

    override fun measureIntent() = Intent(this, EleMeasurementActivity::class.java)
}
