/*
 * Popup that inflates a titled grid into the base popup's content layout, where setting adapter or
 * titleResId stores the value and pushes it straight to the grid or title view.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.GridView
import android.widget.ListAdapter
import android.widget.TextView
import com.telnevio.smartv3.R

class GridPopup(activity: Activity) : BasePopupWindow(activity) {
    val titleView: TextView
    val gridView: GridView

    var adapter: ListAdapter? = null
        set(value) {
            field = value
            gridView.setAdapter(value)
        }

    var titleResId: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    /**
     * Inflation must come before the lookups below, since both views exist only in the inflated
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.pop_grid,
            contentLayout
        )
        titleView = contentLayout.findViewById(R.id.tv_title)
        gridView = contentLayout.findViewById(com.valrevia.navi.R.id.grid_view)
    }
}
