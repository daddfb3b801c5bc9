/*
 * Fills the shared health-records screen for body temperature: its title, the rows of a
 * start-to-end range, each row's time, its shown value, and an intent opening real-time
 * measurement in temperature mode.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Temperature

class TemperatureActivity : HealthRecordsActivity<Temperature>() {
    override val titleRes = R.string.body_temperature_detection

    override fun records(start: Long, end: Long) = MyDb.mDatabase.temperatureDao().getTemperatures(start, end)

    override fun timeOf(record: Temperature) = record.mTime

    /**
     * The value is divided by ten as a float so the fraction stays: 365 shows as 36.5, followed by
     * the degree text.
     */
    override fun valueOf(record: Temperature) = record.let { "${it.mTemperature / 10f}" + getString(R.string.degree) }

    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_TEMPERATURE)
}
