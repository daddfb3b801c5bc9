/*
 * Popup for picking one route from a list. The adapter reports taps into selectedIndex, which
 * enables the confirm button. Confirm dismisses the popup and then passes the selected item to
 * onConfirm.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.sport_live.view.SportLiveRouteAdapter
import com.telnevio.smartwatch.model.MapFileItem

// 弹窗：单选路线
internal class RouteSelectDialog(
    activity: Activity,
    private val routes: List<MapFileItem>,
    selectedRouteId: Int,
    private val onConfirm: (MapFileItem) -> Unit
) : BasePopupWindow(activity) {

    /**
     * Index into routes, or -1 when nothing matches or selectedRouteId is 0 or less; with -1
     * nothing is preselected and confirm stays disabled.
     */
    private var selectedIndex = routes.indexOfFirst { it.id == selectedRouteId && selectedRouteId > 0 }
    private val routeAdapter = SportLiveRouteAdapter(routes, selectedIndex) { pos, _ ->
        selectedIndex = pos
        updateConfirmState()
    }

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_sport_live_route, contentLayout)
        contentLayout.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        val recyclerView = contentLayout.findViewById<RecyclerView>(R.id.rv_routes)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Fixed list height of 55% of the screen, e.g. 1100 px on a 2000 px tall display.
        val recyclerViewMaxHeight = (screenHeight * 0.55f).toInt()
        recyclerView.layoutParams = recyclerView.layoutParams.apply { height = recyclerViewMaxHeight }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = routeAdapter

        contentLayout.findViewById<TextView>(com.valrevia.navi.R.id.btn_confirm).setOnClickListener {
            // getOrNull makes the tap do nothing while selectedIndex is -1.
            routes.getOrNull(selectedIndex)?.let { item ->
                dismiss()
                onConfirm(item)
            }
        }
        // Sets the initial enabled state from the preselection.
        updateConfirmState()
    }

    private fun updateConfirmState() {
        contentLayout.findViewById<TextView>(com.valrevia.navi.R.id.btn_confirm).isEnabled = selectedIndex >= 0
    }
}
