package com.telnevio.smartv3.ui.device.item

import com.telnevio.smartv3.R

/** A device row that only names what a tap on it opens or does ([title], a string resource). */
class LabelItem(private val title: Int) : BaseDeviceItem() {

    override fun layoutId(): Int = R.layout.device_item_label

    override fun initView() {
        if (title != 0) tvLeft?.setText(title)
    }
}
