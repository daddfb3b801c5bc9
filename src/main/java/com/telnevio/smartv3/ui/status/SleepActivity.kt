/*
 * Fills the shared health-records screen for sleep: its title, the sleep rows of a start-to-end
 * range from the database, each row's time, and its mode shown by name.
 */
package com.telnevio.smartv3.ui.status

import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Sleep

class SleepActivity : HealthRecordsActivity<Sleep>() {
    override val titleRes = R.string.sleep_title

    override fun records(start: Long, end: Long) = MyDb.mDatabase.sleepDao().getSleeps(start, end)

    override fun timeOf(record: Sleep) = record.mTime

    /**
     * A mode outside 1 to 3, such as 0, falls back to the no-data text instead of failing the
     * lookup.
     */
    override fun valueOf(record: Sleep) = record.let { getString(SLEEP_MODES.getOrElse(it.mMode) { R.string.data_none }) }

    private companion object {
        /** Mode 1 deep, 2 light, 3 awake. */
        val SLEEP_MODES = mapOf(1 to R.string.sleep_deep, 2 to R.string.sleep_light, 3 to R.string.sleep_awake)
    }
}
