/*
 * Edits the device's blood-oxygen settings through three controls: the enable switch, the time
 * range and the measuring interval. All three change the same BleBloodOxyGenSettings object read
 * from BleCache. Each sends that whole object with BLOOD_OXYGEN_SET and UPDATE through the
 * connector that runIfConnected hands to its block. The two picker popups are built on first use
 * and then reused. Before each popup is shown, it is loaded with the current stored values.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.isEnabledFlag
import com.android.mltcode.paycertificationapi.OptionPickerPopup
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.booleanToInt
import com.android.mltcode.paycertificationapi.formatMinutes
import com.android.mltcode.paycertificationapi.formatTimeRange
import com.android.mltcode.paycertificationapi.log2OfInt
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import kotlin.math.pow

open class BloodOxyGenSettingsActivity : BaseActivity() {

  private var mIntervalPopup: OptionPickerPopup? = null
  private var mTimeRangePopup: TimeRangePickerPopup? = null

  private val rootView: View by lazy { findViewById(R.id.root) }
  private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
  private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }
  private val itemInterval: AbhSettingsItem by lazy { findViewById(R.id.item_interval) }

  /**
   * Read once when the activity is constructed. Every editor changes fields on this single
   * instance, so each send also carries the latest values of the other fields.
   */
  private val mBloodOxyGenSettings = BleCache.getObjectNotNull(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java)

  override fun layoutId(): Int = R.layout.activity_blood_oxygen_settings

  override fun init(savedInstanceState: Bundle?) {
  }

  override fun initView() {
    findViewById<TextView>(R.id.abh_title_center).setText(R.string.blood_oxygen_set)

    // Maps the stored integer flag to the switch's boolean state.
    itemHeader.setChecked(DeviceCapabilities.isEnabledFlag(mBloodOxyGenSettings.mBleTimeRange.mEnabled))
    // runIfConnected returns false when its block did not run. In that case the switch is flipped
    // back so that it matches the setting that was never sent.
    itemHeader.setMListener { checked ->
      if (!runIfConnected {
        LogUtils.d(mBloodOxyGenSettings)
        mBloodOxyGenSettings.mBleTimeRange.mEnabled = booleanToInt(checked)
        it.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
        // The change event goes out on the main looper 150 ms after the send, not at the same
        // moment.
        Handler(Looper.getMainLooper()).postDelayed({
          postEvent("blood_oxygen_set_change")
        }, 150)
      }) {
        itemHeader.setChecked(!checked)
      }
    }

    // Label shows the cached range, formatted with the app's 12/24-hour setting.
    itemTimeRange.setMRightText(
      formatTimeRange(
        mBloodOxyGenSettings.mBleTimeRange.mStartHour,
        mBloodOxyGenSettings.mBleTimeRange.mStartMinute,
        mBloodOxyGenSettings.mBleTimeRange.mEndHour,
        mBloodOxyGenSettings.mBleTimeRange.mEndMinute,
        AppFeatureGate.timeFormat()
      )
    )

    itemInterval.setMRightText(formatMinutes(mBloodOxyGenSettings.mInterval))
  }

  fun onSetTimeRange(view: View) {
    // The listener captures the shared settings object, so one popup can be reused for the life of
    // the activity.
    if (mTimeRangePopup == null) {
      mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.timeFormat()).apply {
        setListener { startHour, startMinute, endHour, endMinute ->
          runIfConnected {
            mBloodOxyGenSettings.mBleTimeRange.mStartHour = startHour
            mBloodOxyGenSettings.mBleTimeRange.mStartMinute = startMinute
            mBloodOxyGenSettings.mBleTimeRange.mEndHour = endHour
            mBloodOxyGenSettings.mBleTimeRange.mEndMinute = endMinute
            it.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
            itemTimeRange.setMRightText(formatTimeRange(startHour, startMinute, endHour, endMinute, AppFeatureGate.timeFormat()))
          }
        }
      }
    }
    mTimeRangePopup?.run {
      // Re-seeded on every show, so the picker opens at the last value that was sent.
      setRange(
        mBloodOxyGenSettings.mBleTimeRange.mStartHour, mBloodOxyGenSettings.mBleTimeRange.mStartMinute,
        mBloodOxyGenSettings.mBleTimeRange.mEndHour, mBloodOxyGenSettings.mBleTimeRange.mEndMinute
      )
      showAtBottom(rootView)
    }
  }

  fun onSetInterval(view: View) {
    DeviceCapabilities.apply {
      // Models that pass isRn01OrRn06 use base 60 and the ring option array; all others use the
      // defaults of base 15 and the standard array.
      if (isRn01OrRn06()) {
        onDeviceSetInterval(60, R.array.blood_oxygen_set_intervals_ring)
      } else {
        onDeviceSetInterval()
      }
    }
  }

  fun onTitleLeftClick(view: View) {
    finish()
  }

  /**
   * Option index and interval are linked by interval = base × 2^index.
   */
  private fun onDeviceSetInterval(base: Int = 15, arrayResId: Int = R.array.blood_oxygen_set_intervals) {
    if (mIntervalPopup == null) {
      mIntervalPopup = OptionPickerPopup(this, arrayResId).apply {
        setTitle(R.string.interval)
        setOnSelectedListener { index ->
          runIfConnected {
            // Example: base 15 and index 2 give 15 × 4 = 60 minutes; base 60 and index 1 give 120
            // minutes.
            mBloodOxyGenSettings.mInterval = base * 2.0.pow(index.toDouble()).toInt()
            itemInterval.setMRightText(formatMinutes(mBloodOxyGenSettings.mInterval))
            it.sendObject(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.UPDATE, mBloodOxyGenSettings)
          }
        }
      }
    }
    mIntervalPopup?.apply {
      // The selection comes from the stored interval divided by base, using integer division. For
      // example, 60 minutes at base 15 gives a quotient of 4, which log2OfInt turns into an option
      // index.
      setSelection(log2OfInt(mBloodOxyGenSettings.mInterval / base))
      showAtBottom(rootView)
    }
  }
}
