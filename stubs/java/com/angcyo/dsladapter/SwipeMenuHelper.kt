// Stand-in for DslAdapter's swipe menu (not served): dragging a row whose item has a swipe menu flag left shows
// the menu views past the row's right edge; closeSwipeMenu slides it back.
package com.angcyo.dsladapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

class SwipeMenuHelper private constructor(private val recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {
    private var openHolder: DslViewHolder? = null
    private var downX = 0f
    private var dragging: DslViewHolder? = null

    companion object {
        private val helpers = WeakHashMap<RecyclerView.Adapter<*>, SwipeMenuHelper>()

        /** Gives the rows of [recyclerView] their swipe menus. */
        fun install(recyclerView: RecyclerView?): SwipeMenuHelper? {
            recyclerView ?: return null
            val helper = SwipeMenuHelper(recyclerView)
            recyclerView.addOnItemTouchListener(helper)
            recyclerView.adapter?.let { helpers[it] = helper }
            return helper
        }

        internal fun of(adapter: DslAdapter?): SwipeMenuHelper? = adapter?.let { helpers[it] }
    }

    /** The width of the menu: the row's views past its first (the panel). */
    private fun menuWidth(holder: DslViewHolder): Int {
        val row = holder.itemView as? ViewGroup ?: return 0
        var width = 0
        for (i in 1 until row.childCount) width += row.getChildAt(i).width
        return width
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                val child: View? = rv.findChildViewUnder(e.x, e.y)
                val holder = child?.let { rv.getChildViewHolder(it) } as? DslViewHolder
                if (openHolder != null && openHolder != holder) closeSwipeMenu()
                dragging = holder?.takeIf { (it.item?.itemSwipeMenuFlag ?: 0) != 0 }
            }
            MotionEvent.ACTION_UP -> {
                val holder = dragging ?: return false
                val dx = downX - e.x
                if (dx > 30) {
                    holder.itemView.scrollTo(menuWidth(holder), 0)
                    openHolder = holder
                    return true
                } else if (dx < -30 && openHolder == holder) {
                    closeSwipeMenu(holder)
                    return true
                }
            }
        }
        return false
    }

    fun closeSwipeMenu(holder: DslViewHolder) {
        holder.itemView.scrollTo(0, 0)
        if (openHolder == holder) openHolder = null
    }

    fun closeSwipeMenu() {
        openHolder?.let { closeSwipeMenu(it) }
    }
}
