/*
 * Shows and edits the drink-water reminder settings of a connected BLE device. The activity starts
 * from the cached settings object and renders its enabled flag, time range, repeat days and
 * interval into settings rows. Whenever the header switch or a popup changes a value, it mutates
 * that same shared object and sends the whole object with the UPDATE flag. A handle callback,
 * registered in init and removed in onDestroy, replaces the object and redraws the rows whenever
 * the device reports new settings. Each popup is built on its first tap, reused afterwards, and
 * re-seeded from the current settings before every show.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.IndexUtils
import com.android.mltcode.paycertificationapi.IntervalPopup
import com.android.mltcode.paycertificationapi.RepeatPopup
import com.android.mltcode.paycertificationapi.SettingsFormatter
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleRepeat
import kotlin.math.pow

class DrinkWaterSettingsActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }

    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
    private val itemRepeat: AbhSettingsItem by lazy { findViewById(R.id.item_repeat) }
    private val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }

    /**
     * Seeded from the DRINK_WATER cache entry. Every editor mutates this one instance in place and
     * sends it whole, so fields an edit does not touch go out with their current values.
     */
    private var mDrinkWaterSettings: BleDrinkWaterSettings =
        BleCache.getObjectNotNull(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java)
    private var mTimeRangePopup: TimeRangePickerPopup? = null
    private var mRepeatPopup: RepeatPopup? = null
    private var mIntervalPopup: IntervalPopup? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        // The device's values replace the local object, so a later edit builds on what the device
        // reported rather than on stale local state.
        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings) {
            mDrinkWaterSettings = settings
            updateUI()
        }
    }

    private fun updateUI() {
        itemHeader.apply {
            isChecked = BooleanPredicates.intToBoolean(mDrinkWaterSettings.mEnabled)
            // The enabled flag is stored as an int, so the switch state is converted in both
            // directions.
            mListener = { checked ->
                val success = runIfConnected { connector ->
                    mDrinkWaterSettings.mEnabled = BooleanPredicates.booleanToInt(checked)
                    connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings)
                    AppEvents.postEvent("drink_water_change")
                }
                // Revert the switch when the setting could not be sent
                if (!success) {
                    // The assignment to mEnabled sits inside the block, so when nothing is sent
                    // the local object keeps its old flag and only the switch needs undoing.
                    itemHeader.isChecked = !checked
                }
            }
        }

        // The current hour system is passed in, so the range is formatted according to that
        // setting each time the rows are redrawn.
        itemTimeRange.mRightText = SettingsFormatter.formatTimeRange(
            mDrinkWaterSettings.mStartHour,
            mDrinkWaterSettings.mStartMinute,
            mDrinkWaterSettings.mEndHour,
            mDrinkWaterSettings.mEndMinute,
            AppFeatureGate.hourSystem()
        )

        itemRepeat.mRightText = SettingsFormatter.formatRepeat(mDrinkWaterSettings.mRepeat)

        itemInterval.mRightText = SettingsFormatter.formatInterval(mDrinkWaterSettings.mInterval)
    }

    override fun init(savedInstanceState: Bundle?) {
        // This registration pairs with the removal in onDestroy. Without that removal, the
        // connector would keep calling updateUI on a destroyed activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun layoutId(): Int {
        return R.layout.activity_drink_water_settings
    }

    override fun initView() {
        val abhTitle: TextView = findViewById(R.id.abh_title_center)
        abhTitle.setText(R.string.drink_water)

        // Draws the cached values immediately, before any update arrives from the device.
        updateUI()
    }

    override fun onDestroy() {
        super.onDestroy()

        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onSetTimeRange(view: View) {
        // The popup and its listener are created once. Later taps skip this block and only refresh
        // the popup's range before showing it.
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.hourSystem()).apply {
                setListener { startHour, startMinute, endHour, endMinute ->
                    runIfConnected { connector ->
                        mDrinkWaterSettings.apply {
                            // The fields change only when the connected block runs, so with no
                            // connection both the local object and the row stay as they were.
                            mStartHour = startHour
                            mStartMinute = startMinute
                            mEndHour = endHour
                            mEndMinute = endMinute
                        }

                        itemTimeRange.mRightText = SettingsFormatter.formatTimeRange(
                            startHour,
                            startMinute,
                            endHour,
                            endMinute,
                            AppFeatureGate.hourSystem()
                        )
                        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings)
                    }
                }
            }
        }

        mTimeRangePopup?.apply {
            // Re-seeded on every show, so the picker reflects any values the device callback
            // delivered since it was last opened.
            setRange(mDrinkWaterSettings.mStartHour, mDrinkWaterSettings.mStartMinute, mDrinkWaterSettings.mEndHour, mDrinkWaterSettings.mEndMinute)
            show(rootView)
        }
    }


    fun onSetRepeat(view: View) {
        if (mRepeatPopup == null) {
            mRepeatPopup = RepeatPopup(this, R.array.weekdays_s).apply {
                setTitle(R.string.repeat)
                setOnPickListener { set ->
                    runIfConnected { connector ->
                        mDrinkWaterSettings.mRepeat = BleRepeat.indicesToRepeat(set)
                        itemRepeat.mRightText = SettingsFormatter.formatRepeat(mDrinkWaterSettings.mRepeat)
                        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings)
                    }
                }
            }
        }

        mRepeatPopup?.apply {
            setPicked(BleRepeat.toIndices(mDrinkWaterSettings.mRepeat))
            show(rootView)
        }
    }

    fun onSetInterval(view: View) {
        if (mIntervalPopup == null) {
            mIntervalPopup = IntervalPopup(this, R.array.drink_water_intervals).apply {
                setTitle(R.string.interval)
                setOnSelectListener { index ->
                    runIfConnected { connector ->
                        // Item at index stands for an interval of 30 * 2^index minutes
                        mDrinkWaterSettings.mInterval = 30 * 2.0.pow(index).toInt()
                        itemInterval.mRightText = SettingsFormatter.formatInterval(mDrinkWaterSettings.mInterval)
                        connector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, mDrinkWaterSettings)
                    }
                }
            }
        }

        mIntervalPopup?.apply {
            // Inverse of the listener's mapping: 120 / 30 = 4, and log2 of 4 gives index 2, so the
            // popup opens on the stored interval.
            setSelectedIndex(IndexUtils.log2(mDrinkWaterSettings.mInterval / 30))
            show(rootView)
        }
    }

    fun onTitleLeftClick(view: View) {
        // Finishing the activity leads to onDestroy, which unregisters the BLE callback.
        finish()
    }
}
