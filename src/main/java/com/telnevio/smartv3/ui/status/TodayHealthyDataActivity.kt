/*
 * Reuses the records screen for a summary of today: each row is a pair of a reading's time and its
 * finished text, so timeOf and valueOf only unpack the pair.
 */
package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb

/** Today's latest reading of each kind, one row each. */
class TodayHealthyDataActivity : HealthRecordsActivity<Pair<Long, String>>() {
    override val titleRes = R.string.today

    /**
     * Queries six kinds over the same range and keeps the last row each query returns, turning it
     * into its time and a labelled text with units.
     */
    override fun records(start: Long, end: Long): List<Pair<Long, String>> {
        val db = MyDb.mDatabase
        // listOfNotNull drops each kind with no row in the range, so the result holds zero to six
        // pairs, and a day with no readings gives an empty list.
        return listOfNotNull(
            db.activityDao().getActivities(start, end).lastOrNull()?.let { it.mTime to "${it.mStep} ${getString(R.string.steps)}" },
            db.heartRateDao().getHeartRates(start, end).lastOrNull()?.let { it.mTime to "${getString(R.string.measure_hr)} ${it.mBpm} ${getString(R.string.bpm)}" },
            db.bloodPressureDao().getBloodPressures(start, end).lastOrNull()?.let { it.mTime to "${getString(R.string.measure_bp)} ${it.mSystolic}/${it.mDiastolic} ${getString(R.string.mmhg)}" },
            db.bloodOxygenDao().getBloodOxygen(start, end).lastOrNull()?.let { it.mTime to "${getString(R.string.measure_bog)} ${it.mValue}${getString(R.string.percent)}" },
            db.pressureDao().getPressures(start, end).lastOrNull()?.let { it.mTime to "${getString(R.string.measure_pressure)} ${it.mValue}" },
            db.hrvDao().getHrv(start, end).lastOrNull()?.let { it.mTime to "${getString(R.string.measure_hrv)} ${it.mValue} ${getString(R.string.hvr_ms)}" },
        )
    }

    override fun timeOf(record: Pair<Long, String>) = record.first

    override fun valueOf(record: Pair<Long, String>) = record.second
}
