/*
 * A list row that only inflates its layout; it binds no data and sets nothing up in initView.
 */
package com.telnevio.smartv3.ui.status.item

import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** A row that opens the health report. */
class HeathReports2Item : BaseDslItem() {
    override fun layoutId(): Int = R.layout.heath_reports2_item

    override fun bindView(itemHolder: DslViewHolder) {}

    override fun initView() {}
}
