/*
 * Trims an adapter's item list to limit entries. When the list is shorter and item is set, it
 * instead returns a copy with that item appended, optionally notifying the adapter first.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 限制Item数量, 溢出部分, 自动截断
 */
open class LimitedItemInterceptor : DslInterceptor() {
    /**限制的数量*/
    var limit: Int = Int.MAX_VALUE

    /**数量未达到[limit]时, 拦截器自动额外添加的Item*/
    var item: DslAdapterItem? = null

    /**添加Item时是否刷新适配器*/
    var refreshEnabled: Boolean = true

    /**拦截方法实现*/
    override fun intercept(chain: InterceptorChain): List<DslAdapterItem> {
        // For example, limit 3 with 5 items returns a view of the first three. A list of exactly 3
        // comes back whole, without item.
        if (chain.items.size >= limit) {
            //超出Item数量
            return chain.items.subList(0, limit)
        }

        val final = item
        if (final != null) {
            //需要自动额外添加当前的Item
            if (refreshEnabled) {
                //刷新列表
                chain.adapter.notifyDataChanged()
            }
            // A new list is built so chain.items itself stays unmodified; limit 3 with 2 items
            // plus item yields 3.
            val items = mutableListOf<DslAdapterItem>()
            items.addAll(chain.items)
            items.add(final)
            return items
        }

        return chain.items
    }

}
