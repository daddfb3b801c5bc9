// Stand-in for two DslAdapter functions (angcyo, not served): the list's refresh, and the adapter a RecyclerView shows.
package com.angcyo.dsladapter

import androidx.recyclerview.widget.RecyclerView

/** Draws every row again. */
fun DslAdapter.lOa() = notifyDataChanged()

/** The DslAdapter [recyclerView] shows, or null. */
fun aLll(recyclerView: RecyclerView): DslAdapter? = recyclerView.adapter as? DslAdapter
