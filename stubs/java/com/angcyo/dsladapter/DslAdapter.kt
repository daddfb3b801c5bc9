// Stand-in for DslAdapter (com.angcyo:DslAdapter, not served): a RecyclerView adapter over DslAdapterItem, called members only.
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter(items: List<DslAdapterItem>? = null) : RecyclerView.Adapter<DslViewHolder>() {

    /** Every item added, hidden ones too. */
    val dataItems: MutableList<DslAdapterItem> = mutableListOf()

    /** The item shown instead of the data while the status is not [DslAdapterStatusItem.ADAPTER_STATUS_NONE]. */
    val dslAdapterStatusItem = DslAdapterStatusItem()

    /** What the list shows: the status item, or the data items that are not hidden. */
    val adapterItems: List<DslAdapterItem>
        get() = if (dslAdapterStatusItem.itemState != DslAdapterStatusItem.ADAPTER_STATUS_NONE) {
            listOf(dslAdapterStatusItem)
        } else {
            dataItems.filter { !it.itemHidden }
        }

    init {
        items?.let { dataItems.addAll(it) }
    }

    val dslLoadMoreItem = DslLoadMoreItem()

    fun setLoadMoreEnable(enable: Boolean) {
        dslLoadMoreItem.itemEnableLoadMore = enable
    }

    /** 0: more may come; 2: no more. */
    fun setLoadMore(state: Int) {
        dslLoadMoreItem.itemLoadMoreState = state
    }

    fun setAdapterStatus(status: Int) {
        dslAdapterStatusItem.itemState = status
        notifyDataSetChanged()
    }

    fun addLastItem(item: DslAdapterItem) {
        item.itemDslAdapter = this
        dataItems.add(item)
    }

    fun removeItem(item: DslAdapterItem) {
        dataItems.remove(item)
        notifyDataSetChanged()
    }

    fun clearAllItems() {
        dataItems.clear()
        notifyDataSetChanged()
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    /** Items depend on no others here; the list is redrawn. */
    fun updateItemDepend() = notifyDataSetChanged()

    /** Runs [action] on this adapter, then redraws. */
    fun render(action: DslAdapter.() -> Unit) {
        action()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adapterItems.size

    override fun getItemViewType(position: Int): Int = adapterItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = adapterItems[position]
        item.itemDslAdapter = this
        holder.item = item
        val click = item.itemClick
        if (click != null) holder.itemView.setOnClickListener { click(it) } else holder.itemView.setOnClickListener(null)
        item.onItemBind(holder, position, item, payloads)
        if (item !is DslAdapterStatusItem && position == itemCount - 1) dslLoadMoreItem.onLastRowBound(holder)
    }

    override fun onViewAttachedToWindow(holder: DslViewHolder) {
        holder.item?.onAttach(holder, holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: DslViewHolder) {
        holder.item?.onDetach(holder, holder.adapterPosition)
    }
}

/** Adds an item of [layoutId] configured by [config]. */
fun DslAdapter.dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem =
    dslItem(DslAdapterItem().apply { itemLayoutId = layoutId }, config)

/** Adds [item], configured by [config]. */
fun <T : DslAdapterItem> DslAdapter.dslItem(item: T, config: T.() -> Unit = {}): T {
    item.config()
    addLastItem(item)
    return item
}
