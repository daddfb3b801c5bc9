/*
 * Lets the user set the device's timed pressure measurement: its on/off switch, daily time range
 * and repeat interval. The cached BlePressureTimingMeasurement is read once into mSettings, shown
 * in three settings rows, and each user change edits that same object and sends it to the device
 * with an UPDATE flag. Every edit runs inside runIfConnected, so settings change only while the
 * device is connected. Both popups are built on first tap and reused, with their selection reset
 * from mSettings before each show.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.IntervalIndexMapper
import com.android.mltcode.paycertificationapi.IntervalPopup
import com.android.mltcode.paycertificationapi.RunningStateChecker
import com.android.mltcode.paycertificationapi.TimeFormatter
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import kotlin.math.pow

class PressureSettingsActivity : BaseActivity() {
    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }
    private val itemInterval by lazy { findViewById<AbhSettingsItem>(R.id.item_interval) }

    private var mIntervalPopup: IntervalPopup? = null
    /**
     * The single object every handler edits and sends, so all fields go out together on each
     * update.
     */
    private val mSettings = BleCache.getObjectNotNull(BleKey.PRESSURE_TIMING_MEASUREMENT,
        BlePressureTimingMeasurement::class.java)
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.pressure_set)

        itemHeader.apply {
            setChecked(BooleanPredicates.isEnabled(mSettings.mBleTimeRange.mEnabled))
            // When runIfConnected returns false, the switch is set back to its previous state so
            // the row does not show a change the device never received.
            mListener = { checked ->
                if (!runIfConnected {
                        LogUtils.d(mSettings)
                        mSettings.mBleTimeRange.mEnabled = FeatureFlags.toEnabled(checked)
                        it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)

                        // The change event is posted on the main thread 150 ms after the send
                        // rather than at once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            AppEvents.postEvent("pressure_set_change")
                        }, 150L)
                    }) {
                    setChecked(checked.not())
                }
            }
        }
        itemTimeRange.apply {
            mRightText = TimeFormatter.formatTimeRange(
                mSettings.mBleTimeRange.mStartHour,
                mSettings.mBleTimeRange.mStartMinute,
                mSettings.mBleTimeRange.mEndHour,
                mSettings.mBleTimeRange.mEndMinute,
                RunningStateChecker.is24HourFormat()
            )
        }
        itemInterval.apply {
            mRightText = TimeFormatter.formatInterval(mSettings.mInterval)
        }
    }

    override fun layoutId(): Int = R.layout.activity_pressure_settings

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSetInterval(view: View) {

        // These devices use a 60-minute base and the ring interval list
        if (DeviceCapabilities.isRn01OrRn06()) {
            onDeviceSetInterval(60, R.array.pressure_set_intervals_ring)
        } else {
            onDeviceSetInterval()
        }
    }

    /**
     * The popup and its listener are created on the first call only, so the base and arrayRes
     * given then stay in use for every later call.
     */
    private fun onDeviceSetInterval(
        base: Int = 15,
        arrayRes: Int = R.array.pressure_set_intervals
    ) {
        if (mIntervalPopup == null) {
            mIntervalPopup = IntervalPopup(this, arrayRes).apply {
                setTitle(R.string.interval)
                setListener { index ->
                    runIfConnected {
                        // The interval doubles with each row, e.g. base 15 at index 2 gives 15 × 4
                        // = 60, and the ring base 60 at index 1 gives 120.
                        mSettings.mInterval = base * 2.0.pow(index).toInt()
                        itemInterval.mRightText = TimeFormatter.formatInterval(mSettings.mInterval)
                        it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)
                    }
                }
            }
        }
        mIntervalPopup?.apply {
            // The stored interval is divided by the same base to preselect a row, e.g. 60 / 15 = 4
            // is passed to IntervalIndexMapper.indexOf.
            setSelectedIndex(IntervalIndexMapper.indexOf(mSettings.mInterval / base))
            show(rootView)
        }
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, RunningStateChecker.is24HourFormat()).apply {
                // All four fields are written before the send, and the row text is updated from
                // the picked values; when not connected, neither mSettings nor the row changes.
                setListener { sH, sM, eH, eM ->
                    runIfConnected {
                        mSettings.mBleTimeRange.mStartHour = sH
                        mSettings.mBleTimeRange.mStartMinute = sM
                        mSettings.mBleTimeRange.mEndHour = eH
                        mSettings.mBleTimeRange.mEndMinute = eM
                        it.sendObject(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.UPDATE, mSettings)
                        itemTimeRange.mRightText = TimeFormatter.formatTimeRange(sH, sM, eH, eM, RunningStateChecker.is24HourFormat())
                    }
                }
            }
        }
        mTimeRangePopup?.apply {
            // The picker is reset to the current mSettings values before each show, so a reopened
            // popup shows the last range that was sent.
            setRange(
                mSettings.mBleTimeRange.mStartHour,
                mSettings.mBleTimeRange.mStartMinute,
                mSettings.mBleTimeRange.mEndHour,
                mSettings.mBleTimeRange.mEndMinute
            )
            show(rootView)
        }
    }
}
