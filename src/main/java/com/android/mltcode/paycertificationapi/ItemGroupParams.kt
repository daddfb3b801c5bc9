/*
 * Records where an adapter item sits within grouping: the group list, its group and in-group
 * indexes, sibling items and edge grid parameters. An index of -1 means unset.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

data class ItemGroupParams(
    /**分组的Item键值对*/
    var groupList: List<ItemGroupParams> = listOf(),
    /**分组组的索引*/
    var groupIndex: Int = -1,
    /**在分组中的索引*/
    var indexInGroup: Int = -1,
    /**当前的Item*/
    var currentAdapterItem: DslAdapterItem? = null,
    /**当前Item所在组的所有元素*/
    var groupItems: List<DslAdapterItem> = listOf(),
    /**当前Item对应的布局参数*/
    var edgeGridParams: EdgeGridParams? = null
)
