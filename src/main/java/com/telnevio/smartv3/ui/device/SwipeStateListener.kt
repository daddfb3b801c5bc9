package com.telnevio.smartv3.ui.device

import com.baoyz.swipemenulistview.SwipeMenuListView

/** Keeps the list's parent from taking the touch events while a row is swiped. */
class SwipeStateListener(private val listView: SwipeMenuListView) : SwipeMenuListView.OnSwipeListener {
    override fun onSwipeStart(position: Int) {
        listView.parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onSwipeEnd(position: Int) {
        listView.parent?.requestDisallowInterceptTouchEvent(false)
    }
}
