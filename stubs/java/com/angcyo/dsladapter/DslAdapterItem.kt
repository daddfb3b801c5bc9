// Stand-in for DslAdapter's item (com.angcyo:DslAdapter, not served): layout, binding and click of one row.
package com.angcyo.dsladapter

import android.view.View

open class DslAdapterItem {
    open var itemLayoutId: Int = -1

    var itemDslAdapter: DslAdapter? = null

    var itemHidden: Boolean = false

    var itemIsHover: Boolean = false

    var itemTag: String? = null

    var itemData: Any? = null

    var itemSwipeMenuFlag: Int = 0

    /** The swipe menu helper of the list this item is in, once SwipeMenuHelper.install ran on it. */
    val _itemSwipeMenuHelper: SwipeMenuHelper?
        get() = SwipeMenuHelper.of(itemDslAdapter)

    var itemClick: ((View) -> Unit)? = null

    /** Called on every bind, after [onItemBind]'s own work. */
    var itemBindOverride: (itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit =
        { _, _, _, _ -> }

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        itemBindOverride(itemHolder, itemPosition, adapterItem, payloads)
    }

    open fun onAttach(itemHolder: DslViewHolder, itemPosition: Int) {}

    open fun onDetach(itemHolder: DslViewHolder, itemPosition: Int) {}

    /** Redraws this item's row. */
    fun updateAdapterItem() {
        val adapter = itemDslAdapter ?: return
        val index = adapter.adapterItems.indexOf(this)
        if (index >= 0) adapter.notifyItemChanged(index) else adapter.notifyDataSetChanged()
    }
}
