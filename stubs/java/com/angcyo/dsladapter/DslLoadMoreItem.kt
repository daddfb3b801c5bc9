// Stand-in for DslAdapter's load-more item (not served): once enabled, binding the list's last row asks for more
// through onLoadMore, until setLoadMore reports that no more came.
package com.angcyo.dsladapter

class DslLoadMoreItem {
    companion object {
        const val LOAD_MORE_NORMAL = 0
        const val LOAD_MORE_LOADING = 1
        const val LOAD_MORE_NO_MORE = 2
    }

    var itemEnableLoadMore = false
    var itemLoadMoreState = LOAD_MORE_NORMAL

    var onLoadMore: (() -> Unit)? = null

    /** The last row of the list was bound: ask for more unless a request runs or none are left. */
    internal fun onLastRowBound(holder: DslViewHolder) {
        if (!itemEnableLoadMore || itemLoadMoreState != LOAD_MORE_NORMAL) return
        val load = onLoadMore ?: return
        itemLoadMoreState = LOAD_MORE_LOADING
        holder.post(load)
    }
}
