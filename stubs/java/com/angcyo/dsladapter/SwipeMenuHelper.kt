// Stand-in for DslAdapter's SwipeMenuHelper (angcyo, not served): drags a row aside to show the menu laid out under it.
package com.angcyo.dsladapter

import android.graphics.Canvas
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A row with a swipe menu is a layout whose first child is the menu and whose last child is the content: the
 * content moves aside by at most the menu's width and stays open once dragged that far.
 */
class SwipeMenuHelper private constructor() : ItemTouchHelper.Callback() {

    private var openHolder: DslViewHolder? = null

    private fun item(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) =
        (recyclerView.adapter as? DslAdapter)?.adapterItems?.getOrNull(holder.adapterPosition)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(0, item(recyclerView, viewHolder)?.itemSwipeMenuFlag ?: 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float) = Float.MAX_VALUE

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val row = viewHolder.itemView as? ViewGroup ?: return
        if (row.childCount < 2) return
        val holder = viewHolder as DslViewHolder
        val menuWidth = row.getChildAt(0).width.toFloat()
        val content = row.getChildAt(row.childCount - 1)
        if (isCurrentlyActive) {
            if (openHolder != null && openHolder != holder) closeSwipeMenu()
            content.translationX = dX.coerceIn(-menuWidth, menuWidth)
            if (Math.abs(dX) >= menuWidth) {
                openHolder = holder
                item(recyclerView, holder)?._itemSwipeMenuHelper = this
            }
        } else if (openHolder != holder) {
            content.translationX = dX.coerceIn(-menuWidth, menuWidth)
        }
    }

    /** Closes the menu of [holder], or the open one. */
    fun closeSwipeMenu(holder: DslViewHolder? = openHolder) {
        val row = holder?.itemView as? ViewGroup ?: return
        if (row.childCount > 0) row.getChildAt(row.childCount - 1).translationX = 0f
        if (holder == openHolder) openHolder = null
    }

    companion object {
        fun install(recyclerView: RecyclerView?): SwipeMenuHelper {
            val helper = SwipeMenuHelper()
            ItemTouchHelper(helper).attachToRecyclerView(recyclerView)
            return helper
        }
    }
}
