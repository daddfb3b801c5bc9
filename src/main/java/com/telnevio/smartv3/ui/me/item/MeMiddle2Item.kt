/*
 * List item that inflates v2_me_item_middle and sends taps on both btGoal and btUserInfo to the
 * one listener held in mOnClick, so that listener must tell the two apart by view id.
 */
package com.telnevio.smartv3.ui.me.item

import android.view.View
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

open class MeMiddle2Item : BaseDslItem() {

    override fun layoutId(): Int = R.layout.v2_me_item_middle

    private lateinit var btUserInfo: View

    override val initEvent: Boolean
        get() = true

    /**
     * Read only inside bindView, so it must be set before the item is bound for taps to reach it.
     */
    var mOnClick: View.OnClickListener? = null

    override fun bindView(itemHolder: DslViewHolder) {
        btUserInfo = itemHolder.v<View>(R.id.btUserInfo)!!
        itemHolder.click<View>(R.id.btGoal, mOnClick)
        itemHolder.click<View>(R.id.btUserInfo, mOnClick)
    }

    override fun initView() {
    }

    @Subscribe(tag = "bind_stage_change")
    fun onBindStateChange(data : Any){

        initView()
    }
}
