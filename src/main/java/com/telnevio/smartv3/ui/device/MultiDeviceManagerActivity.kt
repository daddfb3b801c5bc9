package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/** The devices bound to the app: the bound watch's name and address (the device tab opens it, request code 7). */
class MultiDeviceManagerActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_multi_device_manager

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_item_devices)
        if (BleConnector.isBound()) {
            findViewById<TextView>(R.id.tv_device).text = "${BleCache.mBleCustomName ?: BleCache.mBleName}\n${BleCache.mBleAddress}"
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
