/*
 * Extension predicates that describe where an adapter item sits in a grid list. Some use its index
 * in the adapter's item list, others the SpanInfo entries in its EdgeGridParams. Most edge
 * predicates compare firstSpan with lastSpan, headSpan or tailSpan and return false when
 * edgeGridParams is null. Compound checks such as isEdgeItem and isEdgeOfSpan combine those
 * results. toItemPosition builds the params from an item, and toSpanInfo fills a SpanInfo from a
 * SpanSizeLookup.
 */
package com.android.mltcode.paycertificationapi

import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapterItem

/**
 * Reads edgeGridParams into a nullable value for the predicates below.
 */
private val ItemGroupParams.edgeGridParamsValue: EdgeGridParams? get() = edgeGridParams

fun ItemGroupParams.isFirstInSpanRow(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return isFirstInGroup() && isSpanHeadAligned()
}

fun ItemGroupParams.isLastInGroupSpan(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        // True only when firstSpan's spanGroupIndex is not -1 and equals lastSpan's; for example 3
        // and 3 give true, and -1 and -1 give false.
        if (first.spanGroupIndex != -1 && first.spanGroupIndex == edge.lastSpan.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isLastItemInList(): Boolean {
    val item: DslAdapterItem? = currentAdapterItem
    val items: List<DslAdapterItem> = groupItems
    return if (item != null && indexInGroup == items.lastIndex) {
        true
    } else false
}

fun ItemGroupParams.isSpanGroupEnd(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        if (first.spanGroupIndex != -1 && first.spanGroupIndex == edge.lastSpan.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isFirstSpanGroup(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        // firstSpan is read with a safe call, so a null firstSpan also gives false; only span
        // group 0 counts.
        if (first?.spanGroupIndex == 0) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isLastIndexOfList(): Boolean {
    return indexInGroup == groupItems.lastIndex
}

fun DslAdapterItem.toItemPosition(): ItemGroupParams {
    val t = ItemGroupParams()
    val groupList = ArrayList<ItemGroupParams>()
    // Copies the owning adapter's adapterItems, or an empty list when itemDslAdapter is null, so
    // indexInGroup is this item's adapter position, or -1 when the item is not in the list.
    val itemList = ArrayList<DslAdapterItem>(itemDslAdapter?.adapterItems.orEmpty())
    t.currentAdapterItem = this
    t.groupList = groupList
    t.groupItems = itemList
    t.indexInGroup = itemList.indexOf(this)
    // groupList is the empty list created above, so indexOf finds nothing and groupIndex is -1,
    // which makes isNonEmptyFirstGroup and isLastGroupEnd return false for params built here.
    t.groupIndex = groupList.indexOf(t)
    return t
}

fun ItemGroupParams.isGroupHeadAligned(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        // Holds when the item starts at column 0 and ends in the row it starts in, for example
        // spanIndex 0 with firstSpan and lastSpan both in span group 2.
        if (first.spanIndex == 0 && first.spanGroupIndex == edge.lastSpan.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isSpanIndexAligned(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        // Compares columns only, so firstSpan and headSpan in different rows still match when
        // their spanIndex values are equal.
        if (edge.firstSpan.spanIndex == edge.headSpan.spanIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isFirstInRowGroup(): Boolean {
    return isFirstInGroup() && isFirstSpanFilled()
}

fun ItemGroupParams.isSingleItem(): Boolean {
    return groupItems.size == 1
}

fun ItemGroupParams.isSpanHeadAligned(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        if (first.spanGroupIndex != -1 && first.spanGroupIndex == edge.headSpan.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

/**
 * Either pair of checks is enough; && binds tighter than ||, so each side is evaluated as a pair.
 */
fun ItemGroupParams.isEdgeOfSpan(): Boolean {
    return isGroupHeadAligned() && isFirstGroupEnd() ||
           isFirstInSpanRow() && isLastOfColumn()
}

fun toSpanInfo(spanSizeLookup: GridLayoutManager.SpanSizeLookup, position: Int, spanCount: Int, itemIndex: Int = -1): SpanInfo {
    return SpanInfo(itemIndex = itemIndex).apply {
        this.spanCount = spanCount
        this.position = position
        // For a vertical grid, the span group index is the row and the span index is the first
        // column the item takes; the lookup computes both from position and spanCount.
        this.spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        this.spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        this.spanSize = spanSizeLookup.getSpanSize(position)
    }
}

fun ItemGroupParams.isLastOfColumn(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return isLastIndexOfList() && isSpanHeadAligned()
}

fun ItemGroupParams.isFirstInGroup(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        if (edge.firstSpan.spanIndex == 0) true else false
    } else false
}

fun ItemGroupParams.isSpanFollowsHead(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        if (first.spanGroupIndex != -1 && edge.tailSpan.spanGroupIndex == first.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isFirstInList(): Boolean {
    val item: DslAdapterItem? = currentAdapterItem
    return if (indexInGroup == 0 && item != null) true else false
}

fun ItemGroupParams.isNonEmptyFirstGroup(): Boolean {
    val groups: List<ItemGroupParams> = groupList
    return groups.size > 0 && groupIndex == 0
}

fun ItemGroupParams.isOnFirstSpanAligned(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        val last = edge.lastSpan
        // Columns only: true when firstSpan and lastSpan start at the same spanIndex, whatever
        // rows they are in.
        if (first.spanIndex == last.spanIndex) {
            true
        } else false
    } else {
        false
    }
}

fun ItemGroupParams.isEdgeItem(): Boolean {
    return isGroupHeadAligned() && isFirstInSpanRow() ||
        isFirstGroupEnd() && isLastOfColumn()
}

fun ItemGroupParams.isStartOfGroup(): Boolean {
    return isFirstSpanGroup() && isSpanFollowsHead()
}

fun ItemGroupParams.isSpanAligned(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        if (first.spanGroupIndex != -1 && first.spanGroupIndex == edge.headSpan.spanGroupIndex) {
            true
        } else false
    } else {
        false
    }
}

fun SpanInfo.isFirstSpan(): Boolean {
    return spanIndex == 0
}

fun ItemGroupParams.isLastGroupEnd(): Boolean {
    val groups: List<ItemGroupParams> = groupList
    return groups.size > 0 && groupIndex == groups.lastIndex
}

fun SpanInfo.isSpanFilled(): Boolean {
    // True when the item reaches the last column; for example, spanCount 4 with spanIndex 2 and
    // spanSize 2 gives 2 + 2 = 4.
    return spanIndex + spanSize == spanCount
}

fun ItemGroupParams.isFirstGroupEnd(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return isFirstSpanFilled() && isSpanGroupEnd()
}

fun ItemGroupParams.isFirstSpanFilled(): Boolean {
    val edge: EdgeGridParams? = edgeGridParamsValue
    return if (edge != null) {
        val first = edge.firstSpan
        if (first != null && first.spanIndex + first.spanSize == first.spanCount) {
            true
        } else false
    } else {
        false
    }
}
