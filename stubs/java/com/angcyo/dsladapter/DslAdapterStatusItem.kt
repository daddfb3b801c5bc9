// Stand-in for DslAdapter's status item (not served): the empty, loading or error row shown instead of the data.
package com.angcyo.dsladapter

open class DslAdapterStatusItem : DslAdapterItem() {
    companion object {
        const val ADAPTER_STATUS_NONE = 0
        const val ADAPTER_STATUS_EMPTY = 1
        const val ADAPTER_STATUS_LOADING = 2
        const val ADAPTER_STATUS_ERROR = 3
    }

    var itemState = ADAPTER_STATUS_NONE

    /** Layout of each state; a state with no layout shows an empty row. */
    val itemStateLayoutMap: MutableMap<Int, Int> = mutableMapOf(
        ADAPTER_STATUS_EMPTY to android.R.layout.simple_list_item_1,
        ADAPTER_STATUS_LOADING to android.R.layout.simple_list_item_1,
        ADAPTER_STATUS_ERROR to android.R.layout.simple_list_item_1,
    )

    override var itemLayoutId: Int
        get() = itemStateLayoutMap[itemState] ?: android.R.layout.simple_list_item_1
        set(_) {}
}
