/*
 * Renders several device rows inside one adapter item's card: each bind inflates and binds every
 * row into the card's container, so the rows are never adapter items of their own. The row attach
 * and detach calls that the adapter would make are made here by hand, so rows that listen only
 * while shown start and stop with the card.
 */
package com.telnevio.smartv3.ui.device.item

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R

/**
 * A group of device rows under an optional title (mTitle, a string resource; 0 for none). Each row of items is
 * bound in the group's card, and shows unless it is hidden.
 */
class DeviceListItem : DslAdapterItem() {
    var mTitle: Int = 0

    var items: MutableList<DslAdapterItem> = mutableListOf()

    private val holders = mutableListOf<DslViewHolder>()

    /**
     * The card layout is fixed; a set is ignored.
     */
    override var itemLayoutId: Int
        get() = R.layout.device_item_group
        set(_) {}

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_title)?.run {
            visibility = if (mTitle == 0) View.GONE else View.VISIBLE
            // A title of 0 hides the title view.
            if (mTitle != 0) setText(mTitle)
        }
        // Without the container no rows are built.
        val container = itemHolder.v<LinearLayout>(R.id.ll_items) ?: return
        // The rows of the previous bind are detached before being rebuilt, so each attach gets one
        // matching detach.
        detachRows()
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            item.itemDslAdapter = itemDslAdapter
            val holder = DslViewHolder(LayoutInflater.from(container.context).inflate(item.itemLayoutId, container, false))
            item.onItemBind(holder, index, item, payloads)
            // Hidden rows are still bound, only not shown.
            holder.itemView.visibility = if (item.itemHidden) View.GONE else View.VISIBLE
            container.addView(holder.itemView)
            holders.add(holder)
            item.onItemViewAttachedToWindow(holder, index)
        }
    }

    override fun onItemViewDetachedFromWindow(itemHolder: DslViewHolder, itemPosition: Int) {
        detachRows()
        super.onItemViewDetachedFromWindow(itemHolder, itemPosition)
    }

    private fun detachRows() {
        // getOrNull skips holders whose row is no longer in items.
        holders.forEachIndexed { index, holder -> items.getOrNull(index)?.onItemViewDetachedFromWindow(holder, index) }
        holders.clear()
    }
}
