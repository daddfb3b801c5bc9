/*
 * Shows whether the device's drink water reminder is on, and hides the row when the app switch
 * reports no support. After the item attaches, the row is redrawn from the cached settings
 * whenever the device reads or updates them, or when a "drink_water_change" event is posted.
 */
package com.telnevio.smartv3.ui.device.item

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.formatBoolean
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDrinkWaterSettings

class DrinkWaterItem : BaseDeviceItem() {
    override val initEvent: Boolean = true

    // Refreshes the item whenever the device reports its drink water settings
    private var mBleHandleCallback = object : BleHandleCallback {
        override fun onReadDrinkWater(drinkWaterSettings: BleDrinkWaterSettings) {
            initView()
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings) {
            initView()
        }
    }

    override fun layoutId(): Int = R.layout.device_item_drink_water

    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        try {
            // A failure to register is only printed, so the item still attaches but won't refresh
            // on device callbacks.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDetach(itemHolder, position)
    }

    override fun initView() {
        // Visibility is set before the bound check, so it is updated even with no device bound.
        itemHidden = !DeviceCapabilities.supportsDrinkWaterSet
        if (BleConnector.isBound()) {
            // Reads the cached value rather than asking the device.
            val settings = BleCache.getObjectNotNull(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java)
            tvRight?.text = settings.mEnabled.formatBoolean()
        } else {
            // Clears any value shown for a previously bound device.
            tvRight?.text = ""
        }
    }

    @Subscribe(tag = "drink_water_change")
    fun onDrinkWaterChange(data: Any) {
        initView()
    }
}
