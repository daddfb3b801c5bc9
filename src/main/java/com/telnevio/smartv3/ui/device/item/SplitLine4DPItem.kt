package com.telnevio.smartv3.ui.device.item

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R

/** A 4 dp gap between groups of the device list. */
class SplitLine4DPItem : DslAdapterItem() {
    override var itemLayoutId: Int
        get() = R.layout.device_item_split_line_4dp
        set(_) {}
}
