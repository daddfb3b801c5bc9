package com.brinomex.androidbase.dsl

import com.android.mltcode.paycertificationapi.EventBus
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder

/**
 * A DslAdapter row of layout layoutId: each bind hands the holder to bindView, then initView fills
 * the row. With initEvent true the item receives @Subscribe events from its first bind on.
 */
abstract class BaseDslItem : DslAdapterItem() {
    abstract fun layoutId(): Int

    abstract fun bindView(itemHolder: DslViewHolder)

    abstract fun initView()

    open val initEvent: Boolean = false

    override var itemLayoutId: Int
        get() = layoutId()
        set(_) {}

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        bindView(itemHolder)
        initView()
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        if (initEvent) EventBus.getDefault().register(this)
    }
}
