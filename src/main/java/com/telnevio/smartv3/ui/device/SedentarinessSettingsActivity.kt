/*
 * Screen for the device's sedentariness reminder: it starts from the BleCache copy of the
 * settings, shows the on/off switch, interval, repeat days and time range, and pushes every edit
 * to the connected device. All handlers mutate the one shared settings object and send it whole
 * with BleKeyFlag.UPDATE, so each update carries the current value of every field. The BLE
 * callback is registered in init and removed in onDestroy; when the device reports its settings,
 * the object is replaced and the views are redrawn. Each popup is built on first tap, reused
 * afterwards and preselected from the current settings before every show.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.MultiChoicePopup
import com.android.mltcode.paycertificationapi.OptionPickerPopup
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.formatTimeRange
import com.android.mltcode.paycertificationapi.intLog2
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.android.mltcode.paycertificationapi.toIntervalText
import com.android.mltcode.paycertificationapi.toRepeatText
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRepeat
import com.valrevia.smable3.entity.BleSedentarinessSettings

import kotlin.math.pow

class SedentarinessSettingsActivity : BaseActivity(){

    private val rootView: View by lazy { findViewById(com.telnevio.smartv3.R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(com.telnevio.smartv3.R.id.item_header) }
    private val itemInterval: AbhSettingsItem by lazy { findViewById(com.telnevio.smartv3.R.id.item_interval) }
    private val itemRepeat: AbhSettingsItem by lazy { findViewById(com.telnevio.smartv3.R.id.item_repeat) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(com.telnevio.smartv3.R.id.item_time_range) }

    private var mIntervalPopup: OptionPickerPopup? = null
    private var mRepeatPopup: MultiChoicePopup? = null
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    /**
     * Single source of truth for the screen; reassigned wholesale by the read callback, so popups
     * and handlers must read it at use time rather than keep their own copies.
     */
    private var mSedentarinessSettings: BleSedentarinessSettings =
        BleCache.getObjectNotNull(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)

    override fun layoutId() = com.telnevio.smartv3.R.layout.activity_sedentariness_settings

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroy so the connector stops calling initView on this
        // activity once it is destroyed.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(com.telnevio.smartv3.R.id.abh_title_center).setText(com.telnevio.smartv3.R.string.sedentary)

        itemHeader.setChecked(mSedentarinessSettings.mEnabled.toBoolean())
        // mEnabled is written only inside the connected block, so a toggle that is never sent
        // leaves the stored flag unchanged while the switch is flipped back below.
        itemHeader.setMListener { isOn ->
            val result = runIfConnected { device ->
                mSedentarinessSettings.mEnabled = isOn.toInt()
                device.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                // Only the switch posts this event; the interval, repeat and time-range changes do
                // not.
                postEvent("sedentariness_change")
            }
            // Revert the switch when the command could not be sent
            if (!result) {
                itemHeader.setChecked(!isOn)
            }
        }

        // The hour system is read on every format here and after a pick, so the text follows the
        // current setting.
        itemTimeRange.setMRightText(
            formatTimeRange(
                mSedentarinessSettings.mStartHour,
                mSedentarinessSettings.mStartMinute,
                mSedentarinessSettings.mEndHour,
                mSedentarinessSettings.mEndMinute,
                AppFeatureGate.hourSystem()
            )
        )

        val repeatText = mSedentarinessSettings.mRepeat.toRepeatText()
        itemRepeat.setMRightText(repeatText)

        val intervalText = mSedentarinessSettings.mInterval.toIntervalText()
        itemInterval.setMRightText(intervalText)
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // Calling initView again redraws every item from the new object and also installs the
        // switch listener afresh.
        override fun onReadSedentariness(settings: BleSedentarinessSettings) {
            mSedentarinessSettings = settings
            initView()
        }
    }

    fun onSetInterval(view: View) {
        if (mIntervalPopup == null) {
            mIntervalPopup = OptionPickerPopup(this, com.telnevio.smartv3.R.array.sedentariness_intervals).apply {
                setTitle(com.telnevio.smartv3.R.string.interval)
                setOnPicked { position ->
                    runIfConnected { device ->
                        // Option n stands for 30 * 2^n minutes
                        mSedentarinessSettings.mInterval = 30 * 2.0.pow(position).toInt()
                        // The label changes only when the device was connected, because it sits
                        // inside the same block as the send.
                        itemInterval.setMRightText(mSedentarinessSettings.mInterval.toIntervalText())
                        device.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    }
                }
            }
        }

        mIntervalPopup?.run {
            // Reverses the pick mapping: the interval is divided by 30 before intLog2, e.g. 120
            // gives 4; integer division truncates, so 45 gives 1.
            val position = intLog2(mSedentarinessSettings.mInterval / 30)
            // Selection is reset on every open, so a reused popup reflects values read from the
            // device since it was built.
            setSelection(position)
            show(rootView)
        }
    }

    fun onSetRepeat(view: View) {
        if (mRepeatPopup == null) {
            mRepeatPopup = MultiChoicePopup(this, com.telnevio.smartv3.R.array.weekdays_s).apply {
                setTitle(com.telnevio.smartv3.R.string.repeat)
                setOnPicked { picked ->
                    runIfConnected { device ->
                        mSedentarinessSettings.mRepeat = BleRepeat.indicesToRepeat(picked)
                        itemRepeat.setMRightText(mSedentarinessSettings.mRepeat.toRepeatText())
                        device.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, mSedentarinessSettings)
                    }
                }
            }
        }

        mRepeatPopup?.run {
            setSelection(BleRepeat.toIndices(mSedentarinessSettings.mRepeat))
            show(rootView)
        }
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            // The hour system is captured once, when the popup is first built, unlike the label
            // formatting, which reads it on each call.
            mTimeRangePopup = TimeRangePickerPopup(
                this,
                AppFeatureGate.hourSystem()
            ).apply {
                setListener { startHour, startMinute, endHour, endMinute ->
                    runIfConnected { bleDevice ->
                        mSedentarinessSettings.apply {
                            mStartHour = startHour
                            mStartMinute = startMinute
                            mEndHour = endHour
                            mEndMinute = endMinute
                            itemTimeRange.setMRightText(formatTimeRange(startHour, startMinute, endHour, endMinute, AppFeatureGate.hourSystem()))
                            // Inside apply, this is the settings object, not the popup, so the
                            // whole updated settings are sent.
                            bleDevice.sendObject(BleKey.SEDENTARINESS, BleKeyFlag.UPDATE, this)
                        }

                    }
                }
            }
        }

        mTimeRangePopup?.apply {
            // Preloads the picker with the stored start and end on each open.
            setRange(
                mSedentarinessSettings.mStartHour,
                mSedentarinessSettings.mStartMinute,
                mSedentarinessSettings.mEndHour,
                mSedentarinessSettings.mEndMinute
            )
            show(rootView)
        }
    }

    /**
     * Bound to the title bar's back control; it just closes the screen.
     */
    fun onTitleLeftClick(view: View) { finish() }

}
