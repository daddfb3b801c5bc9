package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem

/**
 * What a DslAdapter's interceptors work on: the adapter, all its rows and the rows still to be
 * shown. An interceptor may stop the chain, or mark that the adapter's status is being updated.
 */
class InterceptorChain(
    val adapter: DslAdapter,
    val allItems: List<DslAdapterItem>,
    var items: List<DslAdapterItem> = allItems,
) {
    var interrupted = false

    var statusUpdating = false

    fun dslAdapter(): DslAdapter = adapter

    fun currentItems(): List<DslAdapterItem> = items

    @JvmName("markInterrupted")
    fun setInterrupted(interrupted: Boolean) {
        this.interrupted = interrupted
    }
}
