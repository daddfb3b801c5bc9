/*
 * Shows a device-settings row that summarizes the device's no-disturb state, and hides the row
 * unless the no-disturb set 2 capability check passes. initView reads the cached settings and
 * picks the summary text. The same initView reruns from BLE callbacks, which are registered only
 * between onAttach and onDetach, and from the "no_disturb_change" event, so the text follows both
 * device reports and local changes.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.NoDisturbText
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings

class NoDisturb2Item: BaseDeviceItem() {

    override val initEvent: Boolean = true
    override fun initView() {
        // Visibility is set before the bound check, so it applies even with no device bound.
        setItemHidden(!DeviceCapabilities.supportsNoDisturbSet2)
        if (BleConnector.isBound()) {
            val noDisturb = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
            // The overall switch takes priority: when it and the first range are both on, only the
            // overall flag is shown.
            if (BooleanPredicates.isTrue(noDisturb.mEnabled)) {
                tvRight?.text = NoDisturbText.formatEnabled(noDisturb.mEnabled)
            } else if (BooleanPredicates.isTrue(noDisturb.mBleTimeRange1.mEnabled)) {
                tvRight?.text = NoDisturbText.formatTimeRange(
                    noDisturb.mBleTimeRange1.mStartHour,
                    noDisturb.mBleTimeRange1.mStartMinute,
                    noDisturb.mBleTimeRange1.mEndHour,
                    noDisturb.mBleTimeRange1.mEndMinute,
                    AppFeatureGate.app24HourFormat()
                )
            } else {
                // Both the overall switch and the first range are off, so the text comes from the
                // range's own off flag.
                tvRight?.text = NoDisturbText.formatEnabled(noDisturb.mBleTimeRange1.mEnabled)
            }
        } else {
            // With no device bound the summary is cleared.
            tvRight?.text = ""
        }
    }

    override fun layoutId(): Int {
        return R.layout.device_item_disturb2
    }

    // Refreshes the summary whenever the device reports its no-disturb settings
    private var mBleHandleCallback = object : BleHandleCallback {

        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            initView()
        }

        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {
            initView()
        }
    }

    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        // A failure to register is only printed, so attaching the row still completes.
        try {
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        // Unregistering here pairs with onAttach, so device reports stop rerunning initView once
        // the row is detached.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, position)
    }

    @Subscribe(tag = "no_disturb_change")
    fun onNoDisturbChange(data: Any) {
        initView()
    }
}
