/*
 * Lists heart rate records with their bpm and offers real-time measurement.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.HeartRate

class HeartRateActivity : HealthRecordsActivity<HeartRate>() {
    override val titleRes = R.string.measure_hr

    override fun records(start: Long, end: Long) = MyDb.mDatabase.heartRateDao().getHeartRates(start, end)

    override fun timeOf(record: HeartRate) = record.mTime

    /**
     * A value of 72 shows "72 " followed by the bpm string.
     */
    override fun valueOf(record: HeartRate) = record.let { "${it.mBpm} " + getString(R.string.bpm) }

    /**
     * Opens real-time measurement in heart rate mode, which also shows the measure button.
     */
    override fun measureIntent() =
        Intent(this, RealTimeMeasurementActivity::class.java).putExtra("mArg1", RealTimeMeasurementActivity.TYPE_HEARTRATE)
}
