/*
 * Shows a popup that lists the sport types from TeamSportTypes.types vertically and reports the
 * one the user picks. The init block inflates layoutRes into contentLayout, wires the close icon
 * and sets the list height from the screen height. Picking a type dismisses the popup before
 * calling onSelected, while the close icon only dismisses it.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.team_sports.view.TeamSportTypeAdapter

class TeamSportTypeDialog(
    activity: Activity,
    layoutRes: Int = R.layout.pop_team_sport_type_view,
    private val onSelected: (TeamSportType) -> Unit,
) : BasePopupWindow(activity) {

    init {
        LayoutInflater.from(this.activity).inflate(layoutRes, contentLayout)
        contentLayout.findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
        val recyclerView = contentLayout.findViewById<RecyclerView>(R.id.rv_sport_type)
        // The height is set outright, not capped: a 2400-pixel-tall screen gives 1728 pixels.
        val maxHeight = (this.activity.resources.displayMetrics.heightPixels * 0.72f).toInt()
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = maxHeight
        }
        recyclerView.layoutManager = LinearLayoutManager(this.activity)
        recyclerView.adapter = TeamSportTypeAdapter(TeamSportTypes.types) { sportType ->
            onSportTypeSelected(sportType)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSportTypeSelected(sportType: TeamSportType) {
        dismiss()
        onSelected(sportType)
    }
}
