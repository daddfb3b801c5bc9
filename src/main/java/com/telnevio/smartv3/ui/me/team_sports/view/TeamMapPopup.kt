/*
 * Shows a popup over the activity with a members tab and a route tab, filled from a team detail
 * and a list of member rows. The constructor inflates the layout into contentLayout and then wires
 * the close, tab and route buttons, fills the route panel, picks the starting tab, submits the
 * members and sets the title. The fields teamDetail, hasRoute, editable and selectedTab drive
 * which views are visible, and updateDetail replaces them and rebinds everything. Every action,
 * whether a member tap or a route button, dismisses the popup before it calls the listener.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BasePopupWindow
import com.android.mltcode.paycertificationapi.MathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi

/**
 * editable is a var so that updateDetail can switch the replace, delete and add-route controls on
 * or off after the popup is built.
 */
class TeamMapPopup(
    activity: Activity,
    detail: TeamDetailData,
    members: List<TeamMapMemberUi>,
    private val listener: MapPopupListener,
    private val initialTab: Int = TAB_MEMBERS,
    private var editable: Boolean = false
) : BasePopupWindow(activity) {

    /**
     * Each callback runs after the popup has already been dismissed.
     */
    interface MapPopupListener {
        fun onAddRoute()
        fun onRouteReplace()
        fun onRouteDelete()
        fun onMemberSelected(member: TeamMapMemberUi)
    }

    /**
     * selectTab only checks for TAB_MEMBERS, so any other value shows the route panel.
     */
    companion object {
        const val TAB_MEMBERS = 0
        const val TAB_ROUTE = 1
    }

    /**
     * These lazy lookups search contentLayout. They are first read inside init, after the layout
     * has been inflated, so they find their views.
     */
    private val title: TextView by lazy { contentLayout.findViewById(R.id.tv_title) }
    private val membersTab: TextView by lazy { contentLayout.findViewById(R.id.tv_tab_members) }
    private val routeTab: TextView by lazy { contentLayout.findViewById(R.id.tv_tab_route) }
    private val membersIndicator: View by lazy { contentLayout.findViewById(R.id.v_tab_members_indicator) }
    private val routeIndicator: View by lazy { contentLayout.findViewById(R.id.v_tab_route_indicator) }
    private val membersRecycler: RecyclerView by lazy { contentLayout.findViewById(R.id.rv_members) }
    private val routePanel: View by lazy { contentLayout.findViewById(R.id.ll_route_panel) }
    private val addRouteView: View by lazy { contentLayout.findViewById(R.id.ll_add_route) }
    private val routeSelectedView: View by lazy { contentLayout.findViewById(R.id.ll_route_selected) }

    /**
     * The adapter is created before init runs. A tap closes the popup first and then reports the
     * chosen member.
     */
    private val memberAdapter = TeamMapMemberAdapter { member ->
        dismiss()
        listener.onMemberSelected(member)
    }

    private var teamDetail: TeamDetailData = detail
    private var selectedTab: Int = initialTab
    /**
     * hasRoute is a cached copy of detail.hasRoute() and must be refreshed whenever teamDetail
     * changes.
     */
    private var hasRoute: Boolean = detail.hasRoute()

    init {
        // The inflate must come first, because every bind step below reads views from
        // contentLayout.
        LayoutInflater.from(activity).inflate(R.layout.pop_team_sport_map_members, contentLayout)
        bindCloseButton()
        bindTabClicks()
        setupMembersList()
        bindRouteButtons()
        bindRouteInfo()
        selectTab(initialTab)
        memberAdapter.submit(members)
        updateTitle(members.size)
    }

    private fun bindTabClicks() {
        contentLayout.findViewById<View>(R.id.ll_tab_members).setOnClickListener { selectTab(TAB_MEMBERS) }
        contentLayout.findViewById<View>(R.id.ll_tab_route).setOnClickListener { selectTab(TAB_ROUTE) }
    }

    private fun updateTitle(memberCount: Int) {
        // The count is clamped to at least one, so an empty member list still shows 1 in the
        // title.
        title.text = activity.getString(R.string.team_sports_map_title_format, teamDetail.teamName, maxOf(memberCount, 1))
    }

    private fun bindCloseButton() {
        contentLayout.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    private fun setupMembersList() {
        // The list is capped at 42% of the screen height. For example, 2000 px gives 840 px.
        val maxHeight = (activity.resources.displayMetrics.heightPixels * 0.42f).toInt()
        membersRecycler.layoutParams = membersRecycler.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        membersRecycler.layoutManager = LinearLayoutManager(activity)
        membersRecycler.adapter = memberAdapter
        // Nested scrolling stays off until the list is clamped below.
        membersRecycler.isNestedScrollingEnabled = false

        // Once laid out, cap the list height and let it scroll if it grew too tall.
        membersRecycler.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            membersRecycler.post {
                // Runs after every layout, so the height is the full WRAP_CONTENT height once
                // shown; a list taller than the cap is clamped and made scrollable, and a shorter
                // one keeps its natural height.
                if (membersRecycler.height > maxHeight) {
                    // Once clamped, the height stays fixed at maxHeight and is never set back to
                    // WRAP_CONTENT, even if a later member list is shorter.
                    membersRecycler.layoutParams = membersRecycler.layoutParams.apply {
                        height = maxHeight
                    }
                    membersRecycler.isNestedScrollingEnabled = true
                    membersRecycler.requestLayout()
                }
            }
        }
    }

    private fun bindRouteButtons() {
        addRouteView.setOnClickListener {
            dismiss()
            listener.onAddRoute()
        }
        contentLayout.findViewById<View>(R.id.tv_route_replace).setOnClickListener {
            dismiss()
            listener.onRouteReplace()
        }
        contentLayout.findViewById<View>(R.id.tv_route_delete).setOnClickListener {
            dismiss()
            listener.onRouteDelete()
        }
    }

    private fun updateRouteVisibility() {
        // Add-route shows only when there is no route and the popup is editable. A route that
        // exists, or read-only mode, hides it.
        addRouteView.visibility = if (hasRoute || !editable) View.GONE else View.VISIBLE
        routeSelectedView.visibility = if (hasRoute) View.VISIBLE else View.GONE
        // Delete and replace depend only on editable, while their container is shown only when a
        // route exists.
        contentLayout.findViewById<View>(R.id.tv_route_delete).visibility =
            if (editable) View.VISIBLE else View.GONE
        contentLayout.findViewById<View>(R.id.tv_route_replace).visibility =
            if (editable) View.VISIBLE else View.GONE
    }

    private fun bindRouteInfo() {
        updateRouteVisibility()
        // With no route, the preview's Glide request is cleared and the method returns early. The
        // text fields keep whatever they held before, but their container is hidden.
        if (!hasRoute) {
            val previewView = contentLayout.findViewById<ImageView>(R.id.iv_route_preview)
            Glide.with(activity).clear(previewView)
            return
        }

        contentLayout.findViewById<TextView>(R.id.tv_route_name).text = teamDetail.routeName.ifEmpty { "--" }
        contentLayout.findViewById<TextView>(R.id.tv_route_size).text = teamDetail.routeSize.ifEmpty { "--" }
        contentLayout.findViewById<TextView>(R.id.tv_route_distance).text =
            if (teamDetail.routeDistanceKm > 0) "%.1f km".format(teamDetail.routeDistanceKm) else "--"
        contentLayout.findViewById<TextView>(R.id.tv_route_altitude).text = teamDetail.routeAltitude.ifEmpty { "--" }

        val preview = contentLayout.findViewById<ImageView>(R.id.iv_route_preview)
        if (teamDetail.routePreviewPath.isNotEmpty()) {
            // Converts an 8 dp corner radius to pixels. For example, a density of 2.75 gives 22
            // px.
            val radius = MathUtils.roundToInt(8f * activity.resources.displayMetrics.density)
            Glide.with(activity)
                .load(teamDetail.routePreviewPath)
                .transform(CenterCrop(), RoundedCorners(radius))
                .into(preview)
        } else {
            // Clearing cancels any pending load into this view, and the null drawable blanks it.
            Glide.with(activity).clear(preview)
            preview.setImageDrawable(null)
        }
    }

    private fun selectTab(tab: Int) {
        selectedTab = tab
        // The two colours mark the active and inactive tabs.
        val activeColor = ContextCompat.getColor(activity, R.color.color_FF6D00)
        val inactiveColor = ContextCompat.getColor(activity, R.color.color_999999)
        val membersActive = tab == TAB_MEMBERS
        membersTab.setTextColor(if (membersActive) activeColor else inactiveColor)
        membersTab.paint.isFakeBoldText = membersActive
        routeTab.setTextColor(if (membersActive) inactiveColor else activeColor)
        routeTab.paint.isFakeBoldText = !membersActive
        membersIndicator.visibility = if (membersActive) View.VISIBLE else View.GONE
        routeIndicator.visibility = if (membersActive) View.GONE else View.VISIBLE
        membersRecycler.visibility = if (membersActive) View.VISIBLE else View.GONE
        routePanel.visibility = if (membersActive) View.GONE else View.VISIBLE
        // The route controls are refreshed whenever the route tab is shown, so they match the
        // current editable and hasRoute values.
        if (!membersActive) updateRouteVisibility()
    }

    /**
     * Leaving out newEditable keeps the current value. bindRouteInfo already updates route
     * visibility, and the extra call below repeats that when the route tab is open.
     */
    fun updateDetail(newDetail: TeamDetailData, newMembers: List<TeamMapMemberUi>, newEditable: Boolean = editable) {
        teamDetail = newDetail
        editable = newEditable
        hasRoute = newDetail.hasRoute()
        memberAdapter.submit(newMembers)
        updateTitle(newMembers.size)
        bindRouteInfo()
        if (selectedTab == TAB_ROUTE) updateRouteVisibility()
    }

    /**
     * isLeader is passed on as the editable flag.
     */
    fun updateMembers(detail: TeamDetailData, members: List<TeamMapMemberUi>, isLeader: Boolean) =
        updateDetail(detail, members, isLeader)

    /**
     * Returns the tab from the last selectTab call, starting with initialTab.
     */
    fun getSelectedTab(): Int = selectedTab
}
