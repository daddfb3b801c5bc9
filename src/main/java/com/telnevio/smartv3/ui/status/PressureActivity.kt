/*
 * Fills the shared health-records screen for pressure readings: its title, the pressure rows of a
 * start-to-end range from the database, each row's time, its bare value with no unit text, and an
 * intent opening real-time measurement in pressure mode.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Pressure

class PressureActivity : HealthRecordsActivity<Pressure>() {
    override val titleRes = R.string.measure_pressure

    override fun records(start: Long, end: Long) = MyDb.mDatabase.pressureDao().getPressures(start, end)

    override fun timeOf(record: Pressure) = record.mTime

    override fun valueOf(record: Pressure) = record.let { "${it.mValue}" }

    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_PRESSURE)
}
