/*
 * Shows and edits the device's standby watch face setting, kept in one BleStandbyWatchFaceSet
 * object, mSettings. It starts from the BleCache copy, asks the device for a fresh one in
 * initView, and replaces mSettings and redraws through updateUI whenever the registered
 * BleHandleCallback receives a read reply or an update. Each switch and the time range popup
 * change mSettings in place and send the whole object with BleKeyFlag.UPDATE inside
 * runIfConnected. The callback is added in init and removed in onDestroy, so replies that arrive
 * after the activity is destroyed no longer reach its views.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.TimeRangeFormatter
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.asBoolean
import com.android.mltcode.paycertificationapi.asInt
import com.android.mltcode.paycertificationapi.postEvent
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
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet

class StandbyWatchFaceSettingsActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root) }

    private val itemStandbyHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_standby_header) }

    private val itemAllDayHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_all_day_header) }

    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }

    private val itemTimeRange by lazy { findViewById<AbhSettingsItem>(R.id.item_time_range) }

    /**
     * This is the single object that every handler changes and sends. A device report replaces it
     * outright, so any local change is overwritten by whatever the device reports.
     */
    private var mSettings =
        BleCache.getObjectNotNull(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java)

    /**
     * The popup is created on the first onSetTimeRange call and reused after that, so its listener
     * is attached only once.
     */
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    /**
     * Read replies and device-pushed updates take the same path: they swap in the new object and
     * redraw.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStandbyWatchFaceSetUpdate(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            mSettings = standbyWatchFaceSet
            updateUI()
        }

        override fun onReadStandbyWatchFaceSet(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
            mSettings = standbyWatchFaceSet
            updateUI()
        }
    }


    override fun layoutId() = R.layout.activity_standby_watchface_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.standby_watchface)
        // The reply to this read request arrives later through onReadStandbyWatchFaceSet. The
        // updateUI call below first draws the cached value so the screen has content in the
        // meantime.
        BleConnector.sendData(
            BleKey.STANDBY_WATCH_FACE_SET,
            BleKeyFlag.READ
        )
        updateUI()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    private fun updateUI() {
        // set_panel is visible only while mStandbyEnable reads as true, so every redraw after a
        // standby toggle shows or hides it.
        findViewById<View>(R.id.set_panel).visibility =
            if (mSettings.mStandbyEnable.asBoolean) android.view.View.VISIBLE else android.view.View.GONE

        // Each switch reverts itself when the command could not be sent.
        itemStandbyHeader.apply {
            // The listener is cleared before setChecked and attached again just after. If
            // setChecked calls the listener, the state copied from mSettings then reaches no
            // handler and causes no send.
            mListener = null
            setChecked(mSettings.mStandbyEnable.asBoolean)
            mListener = { checked ->
                if (!runIfConnected { connector ->
                        mSettings.mStandbyEnable = checked.asInt
                        connector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET,
                            BleKeyFlag.UPDATE,
                            mSettings
                        )
                        postEvent("standby_watchface_change")
                        // The redraw makes set_panel visibility follow the new mStandbyEnable
                        // value.
                        updateUI()
                    }) {
                    // This line is reached when runIfConnected returns false. In that case
                    // mSettings was not changed, and the switch goes back to its previous state.
                    itemStandbyHeader.setChecked(!checked)
                }
            }
        }

        itemAllDayHeader.apply {
            mListener = null
            setChecked(mSettings.mEnabled.asBoolean)
            mListener = { checked ->
                if (!runIfConnected { connector ->
                        mSettings.mEnabled = checked.asInt
                        mSettings.mBleTimeRange1.mEnabled = (!checked).asInt
                        connector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET,
                            BleKeyFlag.UPDATE,
                            mSettings
                        )
                        postEvent("standby_watchface_change")
                        updateUI()
                    }) {
                    itemAllDayHeader.setChecked(!checked)
                }
            }
        }

        itemHeader.apply {
            mListener = null
            setChecked(mSettings.mBleTimeRange1.mEnabled.asBoolean)
            mListener = { checked ->
                if (!runIfConnected { connector ->
                        mSettings.mEnabled = (!checked).asInt
                        mSettings.mBleTimeRange1.mEnabled = checked.asInt
                        connector.sendObject(
                            BleKey.STANDBY_WATCH_FACE_SET,
                            BleKeyFlag.UPDATE,
                            mSettings
                        )
                        postEvent("standby_watchface_change")
                        updateUI()
                    }) {
                    itemHeader.setChecked(!checked)
                }
            }
        }

        // The row text is rebuilt from mBleTimeRange1 with AppFeatureGate.hourFormat(), so hours
        // reported by the device also show here.
        itemTimeRange.mRightText = TimeRangeFormatter.formatTimeRange(
            mSettings.mBleTimeRange1.mStartHour,
            mSettings.mBleTimeRange1.mStartMinute,
            mSettings.mBleTimeRange1.mEndHour,
            mSettings.mBleTimeRange1.mEndMinute,
            AppFeatureGate.hourFormat()
        )
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSetTimeRange(view: View) {
        if (mTimeRangePopup == null) {
            mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.hourFormat())
            mTimeRangePopup?.setListener { startHour, startMinute, endHour, endMinute ->
                runIfConnected { connector ->
                    mSettings.mBleTimeRange1.mStartHour = startHour
                    mSettings.mBleTimeRange1.mStartMinute = startMinute
                    mSettings.mBleTimeRange1.mEndHour = endHour
                    mSettings.mBleTimeRange1.mEndMinute = endMinute
                    connector.sendObject(
                        BleKey.STANDBY_WATCH_FACE_SET,
                        BleKeyFlag.UPDATE,
                        mSettings
                    )
                    // The text is set directly instead of calling updateUI, so the switch
                    // listeners are not rebound.
                    itemTimeRange.mRightText = TimeRangeFormatter.formatTimeRange(
                        startHour,
                        startMinute,
                        endHour,
                        endMinute,
                        AppFeatureGate.hourFormat()
                    )
                    postEvent("standby_watchface_change")
                }
            }
        }
        mTimeRangePopup?.apply {
            // setRange runs on every open, not only when the popup is created, so the picker
            // starts from the current mSettings, including values the device reported.
            setRange(
                mSettings.mBleTimeRange1.mStartHour, mSettings.mBleTimeRange1.mStartMinute,
                mSettings.mBleTimeRange1.mEndHour, mSettings.mBleTimeRange1.mEndMinute
            )
            show(rootView)
        }
    }
}
