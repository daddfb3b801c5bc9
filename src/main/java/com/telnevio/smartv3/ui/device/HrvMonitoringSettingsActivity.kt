/*
 * Lets the user view and change the device's HRV monitoring settings: an on/off switch, a daily
 * time window and a measurement interval. One settings object is read from BleCache when the
 * activity is built, and each control changes it in place. Each change is sent to the device as an
 * HRV_SET update, but only inside runIfConnected, so nothing changes while disconnected. The two
 * picker popups are created on first use, then reused and reloaded from the current settings each
 * time they open.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.OptionPickerPopup
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.formatInterval
import com.android.mltcode.paycertificationapi.formatTimeRange
import com.android.mltcode.paycertificationapi.log2
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import kotlin.math.pow

class HrvMonitoringSettingsActivity : BaseActivity() {
    private var mTimeRangePopup: TimeRangePickerPopup? = null
    private var mIntervalPopup: OptionPickerPopup? = null

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }

    /**
     * Every control writes into this one instance and sends the whole object, so an update from
     * one control also carries the current values of the others.
     */
    private val mHrvMonitoringSettings =
        BleCache.getObjectNotNull(BleKey.HRV_SET, BleHrvMonitoringSettings::class.java)

    override fun layoutId() = R.layout.activity_hrv_monitoring_settings

    override fun init(bundle: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.hvr_monitoring_set)

        itemHeader.setChecked(mHrvMonitoringSettings.mBleTimeRange.mEnabled.toBoolean())
        // The Boolean that runIfConnected returns decides whether the switch is reverted to !z.
        itemHeader.mListener = { z ->
            // Revert the switch when the command could not be sent
            if (!runIfConnected {
                    val b = mHrvMonitoringSettings
                    b.mBleTimeRange.mEnabled = z.toInt()
                    it.sendObject(
                        BleKey.HRV_SET,
                        BleKeyFlag.UPDATE,
                        b
                    )
                    // The event is posted only inside the connected block, so a toggle that fails
                    // posts nothing.
                    postEvent("HRV_SET_CHANGE")
                }
            ) itemHeader.setChecked(!z)
        }
        // The label reads the stored start and end times and is formatted in 12 or 24-hour style,
        // chosen by AppFeatureGate at the time initView runs.
        itemTimeRange.mRightText = mHrvMonitoringSettings.mBleTimeRange.run {
            formatTimeRange(
                mStartHour,
                mStartMinute,
                mEndHour,
                mEndMinute,
                AppFeatureGate.is24HourFormat()
            )
        }
        itemInterval.mRightText = formatInterval(mHrvMonitoringSettings.mInterval)
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            mTimeRangePopup =
                TimeRangePickerPopup(this, AppFeatureGate.is24HourFormat()).apply {
                    // The listener changes the cached settings only when connected. Otherwise the
                    // fields and the label stay as they were, and the next setRange shows the old
                    // window again.
                    setListener { sh, sm, eh, em ->
                        runIfConnected {
                            mHrvMonitoringSettings.mBleTimeRange.run {
                                mStartHour = sh
                                mStartMinute = sm
                                mEndHour = eh
                                mEndMinute = em
                            }
                            it.sendObject(
                                BleKey.HRV_SET,
                                BleKeyFlag.UPDATE,
                                mHrvMonitoringSettings
                            )
                            itemTimeRange.mRightText =
                                formatTimeRange(
                                    sh,
                                    sm,
                                    eh,
                                    em,
                                    AppFeatureGate.is24HourFormat()
                                )
                        }
                    }
                }
        }
        // The range is reloaded before every show, so a reopened popup shows the stored values
        // rather than whatever was last scrolled but not applied.
        mTimeRangePopup?.run {
            setRange(
                mHrvMonitoringSettings.mBleTimeRange.mStartHour,
                mHrvMonitoringSettings.mBleTimeRange.mStartMinute,
                mHrvMonitoringSettings.mBleTimeRange.mEndHour,
                mHrvMonitoringSettings.mBleTimeRange.mEndMinute
            )
            show(rootView)
        }
    }

    fun onSetInterval(view: View) {
        if (mIntervalPopup == null) {
            mIntervalPopup = OptionPickerPopup(this, R.array.hr_monitoring_intervals).apply {
                setTitle(R.string.monitoring_interval)
                setOnOptionSelected { index ->
                    runIfConnected {
                        // Option index i maps to an interval of 15 * 2^i minutes
                        mHrvMonitoringSettings.mInterval = 15 * 2.0.pow(index).toInt()
                        // The label is updated before the send, and both happen only while
                        // connected.
                        itemInterval.mRightText = formatInterval(mHrvMonitoringSettings.mInterval)
                        it.sendObject(
                            BleKey.HRV_SET,
                            BleKeyFlag.UPDATE,
                            mHrvMonitoringSettings
                        )
                    }
                }
            }
        }
        mIntervalPopup?.run {
            // This reverses the mapping from interval to option index. For example, 60 / 15 = 4,
            // whose base-2 log is 2, which selects the third option.
            setSelection(log2(mHrvMonitoringSettings.mInterval / 15))
            show(rootView)
        }
    }

    /**
     * Leaving sends nothing more, because every change was already sent the moment it was made.
     */
    fun onTitleLeftClick(view: View) = finish()
}
