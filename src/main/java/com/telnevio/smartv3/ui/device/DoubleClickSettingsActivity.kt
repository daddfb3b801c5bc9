/*
 * Shows and edits one time range of BleDoubleScreenSettings: an on/off switch and a start-to-end
 * time. The settings start from BleCache and are replaced whenever the BleConnector callback
 * delivers a read or an update. Every change the user makes alters the held object and sends the
 * whole object back with BleKeyFlag.UPDATE. The callback is registered in init and removed in
 * onDestroy, and updateUI redraws both rows from the current object.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.formatTimeRange
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.android.mltcode.paycertificationapi.runIfEarphoneConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDoubleScreenSettings

class DoubleClickSettingsActivity : BaseActivity() {
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    private val rootView by lazy { findViewById<View>(R.id.root) }
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }

    /**
     * Starting from the cached copy gives the screen values before any callback arrives. The
     * callbacks replace the whole object, so edits always go into the object received last.
     */
    private var mDoubleScreenSettings = BleCache.getObjectNotNull(BleKey.DOUBLE_SCREEN, BleDoubleScreenSettings::class.java)

    private fun updateUI() {
        // The listener is removed before setChecked so that setting the state from code does not
        // send anything to the device; it is attached again afterwards.
        itemHeader.mListener = null
        itemHeader.setChecked(mDoubleScreenSettings.mBleTimeRange1.mEnabled.toBoolean())
        itemHeader.mListener = { checked: Boolean ->
            if (!runIfEarphoneConnected { connector: BleConnector ->
                    mDoubleScreenSettings.mBleTimeRange1.mEnabled = checked.toInt()
                    connector.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
                    postStickyEvent("double_click_screen")
                }) {
                // When runIfEarphoneConnected returns false, the switch is set back to its
                // previous state.
                itemHeader.setChecked(!checked)
            }
        }
        // The range is shown in the app's chosen time format.
        itemTimeRange.mRightText = formatTimeRange(mDoubleScreenSettings.mBleTimeRange1.mStartHour, mDoubleScreenSettings.mBleTimeRange1.mStartMinute, mDoubleScreenSettings.mBleTimeRange1.mEndHour, mDoubleScreenSettings.mBleTimeRange1.mEndMinute, AppFeatureGate.timeFormat())
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Both the update and the read callbacks replace the held settings and redraw, so the
        // screen follows whatever the device reports last.
        override fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings) {
            mDoubleScreenSettings = doubleScreenSettings
            updateUI()
        }

        override fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings) {
            mDoubleScreenSettings = doubleScreenSettings
            updateUI()
        }
    }

    override fun init(bundle: Bundle?) {
        // Paired with removal in onDestroy, so the activity stops getting callbacks once it is
        // destroyed.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun layoutId(): Int {
        return R.layout.activity_double_screen_settings
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.double_click_screen)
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
        // The popup and its listener are built on the first tap only, and later taps reuse them.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.timeFormat())
            // The listener reads mDoubleScreenSettings when it runs, so it writes into the latest
            // object even after a callback has replaced it.
            mTimeRangePopup?.setListener { startHour: Int, startMinute: Int, endHour: Int, endMinute: Int ->
                runIfEarphoneConnected { connector: BleConnector ->
                    mDoubleScreenSettings.mBleTimeRange1.mStartHour = startHour
                    mDoubleScreenSettings.mBleTimeRange1.mStartMinute = startMinute
                    mDoubleScreenSettings.mBleTimeRange1.mEndHour = endHour
                    mDoubleScreenSettings.mBleTimeRange1.mEndMinute = endMinute
                    connector.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
                    // Only this row is redrawn, and the header switch keeps its state.
                    itemTimeRange.mRightText = formatTimeRange(startHour, startMinute, endHour, endMinute, AppFeatureGate.timeFormat())
                }
            }
        }
        // The range is loaded again before each show, so the picker reflects updates received
        // after it was created.
        mTimeRangePopup?.setRange(mDoubleScreenSettings.mBleTimeRange1.mStartHour, mDoubleScreenSettings.mBleTimeRange1.mStartMinute, mDoubleScreenSettings.mBleTimeRange1.mEndHour, mDoubleScreenSettings.mBleTimeRange1.mEndMinute)
        mTimeRangePopup?.show(rootView)
    }
}
