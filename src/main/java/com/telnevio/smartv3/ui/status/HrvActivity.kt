/*
 * Fills the shared health-records screen for HRV readings: its title, the HRV rows of a
 * start-to-end range from the database, each row's time, its value followed by the ms unit text,
 * and an intent opening real-time measurement in HRV mode.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Hrv

class HrvActivity : HealthRecordsActivity<Hrv>() {
    override val titleRes = R.string.measure_hrv

    override fun records(start: Long, end: Long) = MyDb.mDatabase.hrvDao().getHrv(start, end)

    override fun timeOf(record: Hrv) = record.mTime

    override fun valueOf(record: Hrv) = record.let { "${it.mValue} " + getString(R.string.hvr_ms) }

    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_HRV)
}
