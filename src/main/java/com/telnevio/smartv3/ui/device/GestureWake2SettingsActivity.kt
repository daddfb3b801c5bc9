/*
 * Shows and edits the device's gesture wake 2 settings: a main switch, a switch for the first time
 * range, and that range's start and end times. The settings object starts from BleCache and is
 * replaced whenever the BLE callback delivers a read or an update. updateUI redraws every control
 * from it. Each user edit first changes mSettings, then sends the whole object with the UPDATE
 * flag through the connector passed by runIfEarphoneConnected, and posts the sticky event. The
 * callback is registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.mltcode.paycertificationapi.TimeFormatSettings
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.formatRange
import com.android.mltcode.paycertificationapi.fromBoolean
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.android.mltcode.paycertificationapi.runIfEarphoneConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.setHeaderEnabledState
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGestureWake2

class GestureWake2SettingsActivity : BaseActivity() {

    private var mTimeRangePopup: TimeRangePickerPopup? = null

    private val rootView: View by lazy { findViewById(R.id.root) }
    private val item_all_header: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    /**
     * This is the one model behind all controls. Edits change it in place before sending, so the
     * screen and the sent data stay the same object until a callback replaces it.
     */
    private var mSettings = BleCache.getObjectNotNull(
        BleKey.GESTURE_WAKE2,
        BleGestureWake2::class.java
    )
    /**
     * Read replies and device-side updates are handled the same way: the received object replaces
     * the local one and the screen is rebuilt from it.
     */
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onGestureWake2Update(gestureWake2: BleGestureWake2) {
            mSettings = gestureWake2
            updateUI()
        }
        override fun onReadGestureWake2(gestureWake2: BleGestureWake2) {
            mSettings = gestureWake2
            updateUI()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_gesture_wake2_settings
    }

    // The time range controls are disabled while the main switch is on.
    private fun changeTimeRangeEnable(enabled: Boolean) {
        if (enabled) {
            itemHeader.isEnabled = false
            itemHeader.tvTitle.isEnabled = false
            itemHeader.setHeaderEnabledState(true)
            itemTimeRange.isEnabled = false
        } else {
            itemHeader.isEnabled = true
            itemHeader.tvTitle.isEnabled = true
            itemHeader.setHeaderEnabledState(false)
            itemTimeRange.isEnabled = true
        }
    }

    private fun updateUI() {
        // The listener is cleared before setChecked and attached again afterwards, so showing the
        // stored value is not treated as a user toggle that would send the settings again.
        item_all_header.setMListener(null)
        item_all_header.setChecked(mSettings.mEnabled.toBoolean())
        item_all_header.setMListener { b ->
            if (!runIfEarphoneConnected {
                    changeTimeRangeEnable(b)
                    mSettings.mEnabled = b.fromBoolean()
                    it.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                    postStickyEvent("sedentariness_change")
                    // Redraws all controls from the updated mSettings, which also reapplies the
                    // time range enable state.
                    updateUI()
                }) {
                item_all_header.setChecked(b.not())
            }
        }
        itemHeader.setMListener(null)
        itemHeader.setChecked(mSettings.mBleTimeRange1.mEnabled.toBoolean())
        itemHeader.setMListener { b ->
            if (!runIfEarphoneConnected {
                    mSettings.mBleTimeRange1.mEnabled = b.fromBoolean()
                    it.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                    postStickyEvent("sedentariness_change")
                    updateUI()
                }) {
                itemHeader.setChecked(b.not())
            }
        }
        // The right text is rebuilt with the current 24-hour setting on every redraw.
        itemTimeRange.mRightText = formatRange(
            mSettings.mBleTimeRange1.mStartHour,
            mSettings.mBleTimeRange1.mStartMinute,
            mSettings.mBleTimeRange1.mEndHour,
            mSettings.mBleTimeRange1.mEndMinute,
            TimeFormatSettings.is24HourFormat()
        )
        changeTimeRangeEnable(mSettings.mEnabled.toBoolean())
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so device replies update this screen only
        // while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.turn_the_wrist_screen)
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSetTimeRange(view: View) {
        // The popup is built once and reused, with its 24-hour mode fixed at creation. Its
        // listener reads the mSettings field when a range is picked, so it edits the current
        // object even after a callback has replaced it.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, TimeFormatSettings.is24HourFormat()).also { popup ->
                popup.setListener { startHour, startMinute, endHour, endMinute ->
                    runIfEarphoneConnected { connector ->
                        mSettings.mBleTimeRange1.apply {
                            mStartHour = startHour
                            mStartMinute = startMinute
                            mEndHour = endHour
                            mEndMinute = endMinute
                        }
                        connector.sendObject(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE, mSettings)
                        itemTimeRange.mRightText =
                            formatRange(startHour, startMinute, endHour, endMinute, TimeFormatSettings.is24HourFormat())
                        postStickyEvent("sedentariness_change")
                    }
                }
            }
        }
        // The picker is preset from the stored range each time it opens, so it shows values from
        // the latest callback rather than the last pick.
        mTimeRangePopup?.setRange(
            mSettings.mBleTimeRange1.mStartHour,
            mSettings.mBleTimeRange1.mStartMinute,
            mSettings.mBleTimeRange1.mEndHour,
            mSettings.mBleTimeRange1.mEndMinute
        )
        mTimeRangePopup?.show(rootView)
    }
}
