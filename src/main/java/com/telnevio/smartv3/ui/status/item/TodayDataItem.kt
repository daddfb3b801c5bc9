/*
 * A list row that only inflates its layout; it binds no data and sets nothing up in initView.
 */
package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** A row that opens today's readings. */
class TodayDataItem : BaseDslItem() {
    override fun layoutId(): Int = R.layout.v2_status_item_today_data

    override fun bindView(itemHolder: DslViewHolder) {}

    override fun initView() {}
}
