/*
 * Shows and edits a BleGestureWake setting made of an enabled flag and a start/end time range. The
 * object starts from BleCache, is changed in place by the header switch or the time-range popup,
 * and is sent back through BleConnector with the UPDATE flag. A BleHandleCallback swaps in the
 * object the device reports and redraws. The callback is registered in init and removed in
 * onDestroy, so updates only reach a live screen.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.EventBusHelper
import com.android.mltcode.paycertificationapi.TimeRangeFormatter
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.runIfEarphoneConnected
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGestureWake

class GestureWakeSettingsActivity : BaseActivity() {

    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
    private val rootView: View by lazy { findViewById(R.id.root) }
    /**
     * A var because the device callback replaces it, and edits change its fields in place before
     * it is sent.
     */
    private var mGestureWake = BleCache.getObjectNotNull(BleKey.GESTURE_WAKE, BleGestureWake::class.java)
    /**
     * Built on first use and then reused; its listener is attached only once, at creation.
     */
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    override fun layoutId(): Int = R.layout.activity_gesture_wake_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.turn_the_wrist_screen)
        updateUI()
    }

    private fun updateUI() {
        // mEnabled is stored as an int and converted for the switch.
        itemHeader.setChecked(BooleanPredicates.intToBoolean(mGestureWake.mBleTimeRange.mEnabled))
        // Reassigned on every updateUI call, so only the newest listener is active.
        itemHeader.mListener = { checked ->
            // Revert the switch when the command could not be sent
            if (!runIfEarphoneConnected {
                mGestureWake.mBleTimeRange.mEnabled = BooleanPredicates.booleanToInt(checked)
                BleConnector.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, mGestureWake)
                // Posted only after the send, inside the same guarded block.
                EventBusHelper.post("sedentariness_change") }) {
                itemHeader.setChecked(!checked)
            }
        }

        // The four fields go to the formatter in start/end order, e.g. start 22:00 and end 7:00 as
        // (22, 0, 7, 0). The current 24-hour setting picks the style.
        itemTimeRange.mRightText = TimeRangeFormatter.format(
            mGestureWake.mBleTimeRange.mStartHour,
            mGestureWake.mBleTimeRange.mStartMinute,
            mGestureWake.mBleTimeRange.mEndHour,
            mGestureWake.mBleTimeRange.mEndMinute,
            AppFeatureGate.is24HourFormat()
        )
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.is24HourFormat())
            mTimeRangePopup?.setListener { startHour, startMinute, endHour, endMinute ->
                runIfEarphoneConnected {
                    mGestureWake.mBleTimeRange.mStartHour = startHour
                    mGestureWake.mBleTimeRange.mStartMinute = startMinute
                    mGestureWake.mBleTimeRange.mEndHour = endHour
                    mGestureWake.mBleTimeRange.mEndMinute = endMinute
                    // Sends through the connector the guard hands to the block, then refreshes the
                    // label with the picked values.
                    it.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, mGestureWake)
                    itemTimeRange.mRightText = TimeRangeFormatter.format(startHour, startMinute, endHour, endMinute, AppFeatureGate.is24HourFormat()) }
            }
        }
        mTimeRangePopup?.apply {
            // Reset on every open, so the picker starts from the current object, including values
            // just reported by the device.
            setRange(
                mGestureWake.mBleTimeRange.mStartHour, mGestureWake.mBleTimeRange.mStartMinute,
                mGestureWake.mBleTimeRange.mEndHour, mGestureWake.mBleTimeRange.mEndMinute
            )
            show(rootView)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private val mBleHandleCallback = object : BleHandleCallback {

         override fun onGestureWakeUpdate(gestureWake: BleGestureWake) {
             // Later edits start from the device's values rather than the cached copy.
             mGestureWake = gestureWake
             updateUI()
         }
    }

    override fun onDestroy() {
        // Unregistered before super, so no update can reach a destroyed activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
