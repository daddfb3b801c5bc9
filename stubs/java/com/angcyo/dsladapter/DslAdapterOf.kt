// Stand-in for a DslAdapter function (angcyo, not served): the adapter a RecyclerView shows.
package com.angcyo.dsladapter

import androidx.recyclerview.widget.RecyclerView

/** The DslAdapter [recyclerView] shows, or null. */
fun dslAdapterOf(recyclerView: RecyclerView): DslAdapter? = recyclerView.adapter as? DslAdapter
