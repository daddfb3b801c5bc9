// Stand-in for DslAdapter's DslAdapterItem (angcyo, not served): one row of a DslAdapter, with its layout and bind hooks.
package com.angcyo.dsladapter

import android.util.SparseArray
import android.view.View

open class DslAdapterItem {

    /** The layout the adapter inflates for this row; it is also the row's view type. */
    open var itemLayoutId: Int = -1

    /** The adapter holding this row, set when the row is added. */
    var itemDslAdapter: DslAdapter? = null

    /** A hidden row stays in [DslAdapter.dataItems] but is not shown. */
    var itemHidden: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                itemDslAdapter?.updateItemDepend()
            }
        }

    @JvmName("hideItem")
    fun setItemHidden(hidden: Boolean) {
        itemHidden = hidden
    }

    var itemClick: ((View) -> Unit)? = null

    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? = null

    var itemIsHover: Boolean = true

    var itemData: Any? = null

    var itemTag: String? = null

    /** Values kept on this row by key. */
    var itemTags: SparseArray<Any?>? = null

    /** The swipe directions (ItemTouchHelper flags) that open this row's menu; 0: none. */
    var itemSwipeMenuFlag: Int = 0

    /** The helper that opened this row's menu, set by [SwipeMenuHelper]. */
    var _itemSwipeMenuHelper: SwipeMenuHelper? = null

    /** Whether the row's swipe menu may open; its menu is the row's first child, its content the last. */
    var itemSwipeMenuEnable: Boolean = true

    var itemSwipeWidth: ((DslViewHolder) -> Int)? = { (it.itemView as? android.view.ViewGroup)?.getChildAt(0)?.width ?: 0 }

    var itemSwipeHeight: ((DslViewHolder) -> Int)? = { (it.itemView as? android.view.ViewGroup)?.getChildAt(0)?.height ?: 0 }

    /** Slides the row's content by [dX], as far as its menu is wide. */
    open fun itemSwipeMenuTo(itemHolder: DslViewHolder, dX: Float, dY: Float) {
        val row = itemHolder.itemView as? android.view.ViewGroup ?: return
        val width = itemSwipeWidth?.invoke(itemHolder)?.toFloat() ?: 0f
        row.getChildAt(row.childCount - 1)?.translationX = dX.coerceIn(-width, width)
    }

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        val click = itemClick
        itemHolder.itemView.setOnClickListener(if (click == null) null else View.OnClickListener { click(it) })
        itemBindOverride?.invoke(itemHolder, itemPosition, adapterItem, payloads)
    }

    open fun onItemViewAttachedToWindow(itemHolder: DslViewHolder, itemPosition: Int) {}

    open fun onItemViewDetachedFromWindow(itemHolder: DslViewHolder, itemPosition: Int) {}

    /** Redraws this row if it is shown. */
    open fun updateAdapterItem() {
        val adapter = itemDslAdapter ?: return
        val index = adapter.adapterItems.indexOf(this)
        if (index >= 0) adapter.notifyChange { notifyItemChanged(index) }
    }

    /** Redraws this row if it is shown, its bind given [payload]. */
    fun updateAdapterItem(payload: Any?) {
        val adapter = itemDslAdapter ?: return
        val index = adapter.adapterItems.indexOf(this)
        if (index >= 0) adapter.notifyChange { notifyItemChanged(index, payload) }
    }

    /** Set while the row waits to be bound again; the adapter clears it when it binds the row. */
    var itemUpdateFlag: Boolean = false

    @JvmName("putItemUpdateFlag")
    fun setItemUpdateFlag(update: Boolean) {
        itemUpdateFlag = update
    }

    /** The animation run on the row's view when it is attached; 0: none. */
    var itemAnimateRes: Int = 0

    /** The ms the row's animation waits before it starts; -1: not set. */
    var _itemAnimateDelay: Long = -1L
}
