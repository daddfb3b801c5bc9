// Stand-in for DslAdapter (angcyo, not served): a RecyclerView adapter over a list of DslAdapterItem rows, with a status row (empty, loading).
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {

    /** Every row added, hidden ones included. */
    val dataItems = mutableListOf<DslAdapterItem>()

    /** The rows shown: the status row while a status is set, else the rows not hidden. */
    var adapterItems: List<DslAdapterItem> = emptyList()
        private set

    val dslAdapterStatusItem = DslAdapterStatusItem()

    var _recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        _recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        _recyclerView = null
    }

    override fun getItemCount() = adapterItems.size

    override fun getItemViewType(position: Int) = adapterItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = adapterItems[position]
        item.itemDslAdapter = this
        item.onItemBind(holder, position, item, payloads)
        item.itemUpdateFlag = false
        if (item !== dslAdapterStatusItem && position == itemCount - 1) dslLoadMoreItem.onLastRowBound(holder)
    }

    override fun onViewAttachedToWindow(holder: DslViewHolder) {
        val position = holder.adapterPosition
        val item = adapterItems.getOrNull(position) ?: return
        if (item.itemAnimateRes != 0) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.context, item.itemAnimateRes).apply {
                startOffset = item._itemAnimateDelay.coerceAtLeast(0L)
            })
        }
        item.onItemViewAttachedToWindow(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: DslViewHolder) {
        val position = holder.adapterPosition
        adapterItems.getOrNull(position)?.onItemViewDetachedFromWindow(holder, position)
    }

    /** Adds [item] at the end, configured by [config]. */
    fun <T : DslAdapterItem> dslItem(item: T, config: T.() -> Unit = {}): T {
        item.config()
        item.itemDslAdapter = this
        dataItems.add(item)
        updateItemDepend()
        return item
    }

    /** Adds a plain row that inflates [layoutId]. */
    fun dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem =
        dslItem(DslAdapterItem().apply { itemLayoutId = layoutId }, config)

    fun removeItem(item: DslAdapterItem) {
        if (dataItems.remove(item)) updateItemDepend()
    }

    fun clearAllItems() {
        dataItems.clear()
        updateItemDepend()
    }

    /** Runs [action] on this adapter, then shows the result. */
    fun render(action: DslAdapter.() -> Unit = {}) {
        action()
        updateItemDepend()
    }

    val dslLoadMoreItem = DslLoadMoreItem()

    fun setLoadMoreEnable(enable: Boolean) {
        dslLoadMoreItem.itemEnableLoadMore = enable
    }

    /** 0: more may come; 2: no more. */
    fun setLoadMore(state: Int) {
        dslLoadMoreItem.itemLoadMoreState = state
    }

    /** 0: the rows; any other status shows the layout [DslAdapterStatusItem.itemStateLayoutMap] names for it. */
    fun setAdapterStatus(status: Int) {
        dslAdapterStatusItem.itemState = status
        updateItemDepend()
    }

    /** The same as [setAdapterStatus]. */
    fun updateAdapterStatus(status: Int) = setAdapterStatus(status)

    /** Whether a status (empty, loading, error) shows instead of the rows. */
    fun isAdapterStatus(): Boolean = dslAdapterStatusItem.itemState != DslAdapterStatusItem.ADAPTER_STATUS_NONE

    /** Works out the rows shown after a row is added, removed or hidden, and redraws. */
    fun updateItemDepend() {
        val status = dslAdapterStatusItem
        val layout = status.itemStateLayoutMap[status.itemState]
        adapterItems = when {
            status.itemState == 0 -> dataItems.filter { !it.itemHidden }
            layout != null -> listOf(status)
            else -> emptyList()
        }
        notifyChange { notifyDataSetChanged() }
    }

    /** The row at [index] of the rows shown ([useFilterList]) or of all rows, counted from the end when [reverse]. */
    fun get(index: Int, useFilterList: Boolean, reverse: Boolean): DslAdapterItem? {
        val list = if (useFilterList) adapterItems else dataItems
        return list.getOrNull(if (reverse) list.size - 1 - index else index)
    }

    /** Redraws every row (their bind runs again). */
    fun notifyDataChanged() = notifyChange { notifyDataSetChanged() }

    /** Runs a notify call now, or after the current layout pass when the list is being laid out. */
    fun notifyChange(action: DslAdapter.() -> Unit) {
        val recyclerView = _recyclerView
        if (recyclerView != null && recyclerView.isComputingLayout) {
            recyclerView.post { action() }
        } else {
            action()
        }
    }
}

/** The same as the member, for callers that import dslItem by name. */
fun <T : DslAdapterItem> DslAdapter.dslItem(item: T, config: T.() -> Unit = {}): T = this.dslItem(item, config)

fun DslAdapter.dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem = this.dslItem(layoutId, config)
