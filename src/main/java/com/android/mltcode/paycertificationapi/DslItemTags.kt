package com.android.mltcode.paycertificationapi

import android.util.SparseArray

import com.angcyo.dsladapter.DslAdapterItem

/**dsl adapter item 设置的 itemTag*/
inline fun DslAdapterItem.getItemTag(id: Int): Any? = this.itemTags?.get(id)

/**dsl adapter item 获取的 itemTag 不存在时, 会创建一个*/
fun DslAdapterItem.setItemTag(id: Int, tag: Any?) {
    // Creates the SparseArray on first use and writes it back, so later getItemTag calls find it.
    // A null tag is stored rather than removed.
    var tags = this.itemTags
    if (tags == null) {
        tags = SparseArray()
    }
    tags.put(id, tag)
    this.itemTags = tags
}
