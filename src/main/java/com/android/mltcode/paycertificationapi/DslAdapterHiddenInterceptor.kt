/*
 * Filters the adapter's item list, dropping each item that is marked itemHidden or that some
 * item's isItemInHiddenList claims, and logs every dropped item. The first pass over chain.items()
 * collects the items to hide, and the second pass keeps the rest in their original order.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.L

class DslAdapterHiddenInterceptor : DslInterceptor2() {

    override fun intercept(chain: InterceptorChain2): List<DslAdapterItem> {
        val items = chain.items()
        val result = mutableListOf<DslAdapterItem>()
        val hideItemList = mutableListOf<DslAdapterItem>()

        var ignoreCount = 0
        items.forEach { adapterItem ->
            if (adapterItem.itemHidden) {
                hideItemList.add(adapterItem)
            }
            // Each outer item is asked about every item in the list by index, itself included, so
            // the pass makes n squared checks and the same item can be added more than once.
            items.forEachIndexed { index2, item ->
                if (adapterItem.isItemInHiddenList(item, index2)) {
                    //隐藏列表
                    val helper = chain.adapterHelper()
                    val oldLastBlackItem = helper.O0aoO()
                    // Only when the outer item is the very object O0aoO() returns is
                    // oOaoooolo(true) called.
                    if (oldLastBlackItem == adapterItem) {
                        helper.oOaoooolo(true)
                    }
                    hideItemList.add(item)
                }
            }
        }

        // Kept items stay in order, so A, B, C with B hidden gives A, C. ignoreCount grows only
        // for dropped items, so log numbers run 0, 1, 2 while index is the position in the full
        // list.
        items.forEachIndexed { index, adapterItem ->
            if (hideItemList.contains(adapterItem)) {
                //列表中包含, 隐藏不需要显示的项
                L.oOaoooolo("${ignoreCount++}. 隐藏表单:${adapterItem::class.java.simpleName} ${adapterItem.itemTag ?: ""} index:$index")
            } else {
                result.add(adapterItem)
            }
        }
        return result
    }

}
