/*
 * Shows a device-settings row that stays hidden unless the device supports the second SOS settings
 * capability, with right-hand text saying whether SOS is enabled according to the cached SOS_SET
 * settings. Every refresh goes through initView, triggered by the "sos_screen" event or by device
 * SOS callbacks, which are registered only while the row is attached.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EnabledText
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSOSSettings

class SOSManagerItem : BaseDeviceItem() {
    override val initEvent = true

    @Subscribe(tag = "sos_screen")
    fun onSOSChange(data: Any) {
        initView()
    }

    override fun initView() {
        setItemHidden(!DeviceCapabilities.supportsSosSet2)
        // With no bound device the cache is not read and the text is cleared.
        if (BleConnector.isBound()) {
            val settings =
                BleCache.getObjectNotNull(
                    BleKey.SOS_SET, BleSOSSettings::class.java
                )
            tvRight?.text = EnabledText.text(settings.mEnabled)
        } else {
            tvRight?.text = ""
        }
    }

    override fun layoutId() = R.layout.device_item_sos_manager

    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        // A failure to register is printed and swallowed, so attaching still completes.
        try {
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        // Unregistering here stops SOS callbacks from reaching this row after it is detached.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, position)
    }

    // Refreshes the item whenever the device reports or changes its SOS settings.
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onReadSOSSettings(bleSOSSettings: BleSOSSettings) {
            initView()
        }

        override fun onSOSSettingsUpdate(bleSOSSettings: BleSOSSettings) {
            initView()
        }
    }
}
