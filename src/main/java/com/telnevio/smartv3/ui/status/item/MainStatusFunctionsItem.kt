/*
 * A list row holding its own nested list of cards. setItems stores the cards, bindView attaches a
 * vertical list with the row's own adapter, and initView renders the stored cards into that
 * adapter, so setItems must run before initView for the cards to show.
 */
package com.telnevio.smartv3.ui.status.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/** The group of health cards the card order chose, shown one under the other. */
class MainStatusFunctionsItem : BaseDslItem() {
    private val items = ArrayList<DslAdapterItem>()
    private val adapter = DslAdapter()

    fun setItems(list: List<DslAdapterItem>) {
        items.clear()
        items.addAll(list)
    }

    override fun layoutId(): Int = R.layout.v2_status_item_functions

    override fun bindView(itemHolder: DslViewHolder) {
        val recyclerView = itemHolder.v<RecyclerView>(R.id.rv_functions)!!
        recyclerView.layoutManager = LinearLayoutManager(itemHolder.context)
        // Nested scrolling is turned off so the inner list does not pass its scrolls up as nested
        // scrolls inside the outer list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    override fun initView() {
        adapter.render {
            // Clearing first makes a repeated initView replace the cards instead of adding them a
            // second time.
            clearAllItems()
            items.forEach { dslItem(it) }
        }
    }
}
