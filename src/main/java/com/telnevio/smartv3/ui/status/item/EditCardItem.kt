package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** The last row of the status tab: opens the card editor. */
class EditCardItem : BaseDslItem() {
    override fun layoutId(): Int = R.layout.v2_status_item_edit_card

    override fun bindView(itemHolder: DslViewHolder) {}

    override fun initView() {}
}
