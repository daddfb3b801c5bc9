/*
 * Answers swipe-menu questions for RecyclerView rows by looking up the DslAdapterItem at the
 * holder's adapter position and deferring to that item's swipe settings. getDslItem is the shared
 * lookup: onChildDraw forwards offsets to the item, getMovementFlags allows only its swipe
 * directions, and the size methods call its lambdas. When no item is found, flags and sizes fall
 * back to 0 and drawing does nothing.
 */
package com.android.mltcode.paycertificationapi

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslAdapterOf

/**
 * 测滑菜单回调
 * */
open class DslSwipeMenuCallback() {

    /**将滑动偏移交给[DslAdapterItem]处理*/
    open fun onChildDraw(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float
    ) {

        getDslItem(recyclerView, viewHolder)?.run {
            // The cast assumes a DslViewHolder, so a holder of another type throws
            // ClassCastException.
            itemSwipeMenuTo(viewHolder as DslViewHolder, dX, dY)
        }
    }

    fun getDslItem(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): DslAdapterItem? {
        val adapter = dslAdapterOf(recyclerView)
        return adapter?.get(viewHolder.adapterPosition, true, false)
    }

    /**
     * 返回触发滑动的阈值.
     * */
    open fun getSwipeThreshold(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Float = 0.3f

    /**
     * 返回可触发滑动事件的手势速度.
     * */
    open fun getSwipeVelocityOrDefault(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        defaultValue: Float
    ): Float = defaultValue

    /**允许的侧滑方向, 不支持拖拽*/
    open fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int = getDslItem(
        recyclerView, viewHolder
    )?.let {
        // Drag flags are always 0, and with itemSwipeMenuEnable false the swipe flags are 0 too,
        // so the row neither drags nor swipes.
        ItemTouchHelper.Callback.makeMovementFlags(
            0,
            if (it.itemSwipeMenuEnable) it.itemSwipeMenuFlag
            else 0
        )
    } ?: 0

    open fun getSwipeMenuWidth(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        getDslItem(
            recyclerView, viewHolder)?.itemSwipeWidth?.invoke(viewHolder as DslViewHolder) ?: 0

    open fun getSwipeMenuHeight(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        getDslItem(
            recyclerView, viewHolder
        )?.itemSwipeHeight?.invoke(viewHolder as DslViewHolder) ?: 0
}
