package com.telnevio.smartv3.ui.me.item

import android.view.View
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** The me tab's orders row: tapping it goes to mOnClick. */
class MeUserOrder2Item : BaseDslItem() {
    var mOnClick: View.OnClickListener? = null

    override fun layoutId(): Int = R.layout.v2_me_item_order

    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.click(R.id.btOrder, mOnClick)
    }

    override fun initView() {
    }
}
