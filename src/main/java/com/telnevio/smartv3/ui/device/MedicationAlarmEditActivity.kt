/*
 * Reuses the alarm editor for medication alarms, converting the watch's BleMedicationAlarm entries
 * to the editor's BleAlarm and back, field by field.
 */
package com.telnevio.smartv3.ui.device

import com.brinomex.baseble.data.BleWritable
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleMedicationAlarm

/** The alarm editor for the medication alarms, which the watch keeps under MEDICATION_ALARM. */
class MedicationAlarmEditActivity : AlarmEditActivity() {
    override val key: BleKey get() = BleKey.MEDICATION_ALARM

    override val titleResId: Int get() = R.string.medication_alarm

    override fun readAlarms(): MutableList<BleAlarm> =
        BleCache.getList(key, BleMedicationAlarm::class.java).mapTo(mutableListOf()) {
            // mId is set outside the constructor, so each edited alarm keeps the id of the entry
            // it came from.
            BleAlarm(it.mEnabled, it.mRepeat, it.mYear, it.mMonth, it.mDay, it.mHour, it.mMinute, it.mTag).apply { mId = it.mId }
        }

    override fun toWritable(alarm: BleAlarm): BleWritable = alarm.run {
        // Copies the id back, so the written alarm refers to the same entry.
        BleMedicationAlarm(mEnabled, mRepeat, mYear, mMonth, mDay, mHour, mMinute, mTag).also { it.mId = mId }
    }
}
