/*
 * Edits one alarm in memory until Save. The time and repeat pickers change mAlarm and refresh the
 * two rows, and nothing reaches the watch or the cache before onSaveClick. Subclasses can point
 * the same screen at another list by overriding the key, the title, how the list is read and how
 * each alarm is turned into what gets written.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.RepeatFormatter
import com.android.mltcode.paycertificationapi.RepeatPopup
import com.android.mltcode.paycertificationapi.TimePickerPopup
import com.android.mltcode.paycertificationapi.dayOfMonth
import com.android.mltcode.paycertificationapi.monthValue
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.year
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.baseble.data.BleWritable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleRepeat
import java.util.Calendar

/**
 * Sets one alarm of the list: its time and the days it repeats on (none: once, on the next day that
 * time comes). mArg1 is its position in the cached list, -1 for a new alarm. Save writes it to the
 * watch (CREATE or UPDATE), keeps it in BleCache and returns RESULT_OK, on which the list reloads.
 */
open class AlarmEditActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemTime: AbhSettingsItem by lazy { findViewById(R.id.item_time) }
    private val itemRepeat: AbhSettingsItem by lazy { findViewById(R.id.item_repeat) }

    /**
     * When an existing alarm is edited, mAlarm is the very object held in mAlarms, so its changes
     * are already in the list written to the cache on save.
     */
    private lateinit var mAlarms: MutableList<BleAlarm>
    private lateinit var mAlarm: BleAlarm

    protected open val key: BleKey get() = BleKey.ALARM

    protected open val titleResId: Int get() = R.string.alarm_clock

    protected open fun readAlarms(): MutableList<BleAlarm> = BleCache.getList(key, BleAlarm::class.java)

    protected open fun toWritable(alarm: BleAlarm): BleWritable = alarm

    override fun layoutId(): Int = R.layout.activity_alarm_edit

    override fun init(savedInstanceState: Bundle?) {
        mAlarms = readAlarms()
        // Any index outside the list, -1 included, starts a new enabled alarm at the current hour
        // and minute.
        mAlarm = mAlarms.getOrNull(mArg1) ?: Calendar.getInstance().let {
            BleAlarm(mEnabled = 1, mHour = it.get(Calendar.HOUR_OF_DAY), mMinute = it.get(Calendar.MINUTE))
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(titleResId)
        updateUI()
    }

    private fun updateUI() {
        // Zero-padded, so 7:05 shows as 07:05.
        itemTime.mRightText = String.format("%02d:%02d", mAlarm.mHour, mAlarm.mMinute)
        itemRepeat.mRightText = RepeatFormatter.formatRepeat(mAlarm.mRepeat)
    }

    fun onSetTime(view: View) {
        TimePickerPopup(this).apply {
            titleResId = R.string.time
            setTime(mAlarm.mHour, mAlarm.mMinute)
            onConfirmListener = { hour, minute ->
                mAlarm.mHour = hour
                mAlarm.mMinute = minute
                updateUI()
                true
            }
            show(rootView)
        }
    }

    fun onSetRepeat(view: View) {
        RepeatPopup(this, R.array.weekdays_s).apply {
            setTitle(R.string.repeat)
            // The picker works on day indices, so the repeat value is converted to indices here
            // and back in the listener. Save treats a repeat of 0 as a one-off alarm.
            setPicked(BleRepeat.toIndices(mAlarm.mRepeat))
            setOnPickListener { days ->
                mAlarm.mRepeat = BleRepeat.indicesToRepeat(days)
                updateUI()
                true
            }
            show(rootView)
        }
    }

    /** A once alarm is dated today, or tomorrow when its time has passed today. */
    fun onSaveClick(view: View) {
        runIfConnected(false) { connector ->
            Calendar.getInstance().let {
                // Today's date is stamped on every save, repeating alarms included. Only alarms
                // with no repeat then go through resetDateIfPast.
                mAlarm.mYear = it.year
                mAlarm.mMonth = it.monthValue
                mAlarm.mDay = it.dayOfMonth
            }
            if (mAlarm.mRepeat == 0) AlarmsActivity.resetDateIfPast(mAlarm)
            // Whether the alarm is new is judged by position, so any out-of-range index creates an
            // alarm, not only -1.
            val isNew = mArg1 !in mAlarms.indices
            if (isNew) {
                // The new ID is one past the highest in the list: IDs 0, 1 and 4 give 5, and an
                // empty list gives 0.
                mAlarm.mId = (mAlarms.maxOfOrNull { it.mId } ?: -1) + 1
                mAlarms.add(mAlarm)
            }
            // The watch receives only this alarm, while the cache receives the whole list, the
            // edited entry included, each converted by toWritable.
            connector.sendObject(key, if (isNew) BleKeyFlag.CREATE else BleKeyFlag.UPDATE, toWritable(mAlarm))
            BleCache.putList(key, mAlarms.map { toWritable(it) })
            // Only this path sets RESULT_OK. Leaving through the title button returns without it,
            // and the cache and watch stay as they were.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
