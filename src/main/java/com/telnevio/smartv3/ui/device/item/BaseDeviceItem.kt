package com.telnevio.smartv3.ui.device.item

import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/**
 * A row of the device tab: a label (tv_left) and the current value (tv_right), both optional in the layout.
 * onAttach and onDetach follow the row's view onto and off the screen, so a row can listen to the watch only
 * while it is shown.
 */
abstract class BaseDeviceItem : BaseDslItem() {
    var tvLeft: TextView? = null
    var tvRight: TextView? = null

    override fun bindView(itemHolder: DslViewHolder) {
        tvLeft = itemHolder.tv(R.id.tv_left)
        tvRight = itemHolder.tv(R.id.tv_right)
    }

    open fun onAttach(itemHolder: DslViewHolder, position: Int) {}

    open fun onDetach(itemHolder: DslViewHolder, position: Int) {}

    override fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        onAttach(itemHolder, itemPosition)
    }

    override fun onItemViewDetachedFromWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        onDetach(itemHolder, itemPosition)
    }
}
