/*
 * Shows a device list row that is hidden unless the device supports HID, with the formatted HID
 * state as its right-hand text. A connector callback is registered on attach and removed on
 * detach, and each HID report reruns initView.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.HidStateFormatter
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class MusicControlItem : BaseDeviceItem() {

    private var mBleHandleCallback = object : BleHandleCallback {
        // Refresh the displayed HID state whenever the device reports a change
        override fun onHIDState(value: Int) {
            initView()
        }
    }

    override fun layoutId(): Int {
        return R.layout.device_item_music_control
    }

    override fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {
        super.onAttach(itemHolder, itemPosition)
        try {
            // If registration throws, the error is only printed, so the row stays stale.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {
        // Removing the callback first stops HID reports from updating a detached row.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, itemPosition)
    }

    override fun initView() {
        itemHidden = !DeviceCapabilities.supportsHid()
        // If tvRight is null, only the visibility changes.
        tvRight?.text = HidStateFormatter.format(BleConnector.mHidState);
    }

    override val initEvent: Boolean = true
}
