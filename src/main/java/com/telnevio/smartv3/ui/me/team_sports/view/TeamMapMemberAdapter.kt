/*
 * Shows a list of team members, one row each, and reports which member's locate button was tapped
 * through the callback given to the constructor. The adapter keeps its own copy of the rows, and
 * submit replaces all of them at once. Each row shows a two-digit position number, the name and a
 * leader tag. It also shows a status badge for paused or offline members, distance and pace unless
 * the member is offline, and the update time only when offline. Rows have a divider except the
 * last one, and a circular avatar loaded with Glide.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ItemTeamMapMemberBinding
import java.util.Locale

/**
 * 运动分组：成员列表。
 */
class TeamMapMemberAdapter(
    private val onLocateClick: (TeamMapMemberUi) -> Unit,
) : RecyclerView.Adapter<TeamMapMemberAdapter.VH>() {

    /**
     * NORMAL hides the status badge. PAUSED shows a red badge and keeps distance and pace. OFFLINE
     * shows a grey badge and the update time in place of distance and pace.
     */
    enum class Presence {
        NORMAL,
        PAUSED,
        OFFLINE,
    }

    /**
     * Location, heading, coordFromServer and selected are not read by this adapter; they only
     * reach onLocateClick with the tapped item.
     */
    data class TeamMapMemberUi(
        val userId: String,
        val displayName: String,
        val avatar: String,
        val isLeader: Boolean,
        val isSelf: Boolean = false,
        val presence: Presence = Presence.NORMAL,
        val updateTimeText: String = "",
        /** 与本机的距离展示文本，默认为空串 */
        val distanceText: String = "",
        /** 配速展示文本，默认为空串 */
        val paceText: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val heading: Float? = null,
        val coordFromServer: Boolean = true,
        val selected: Boolean = false,
    ) {
        /**
         * Passes its arguments in order to the primary constructor, always with selected set to
         * false, so locationTimeRaw ends up unchanged in updateTimeText.
         */
        constructor(
            userId: String, displayName: String, avatarUrl: String, isLeader: Boolean, isSelfFlag: Boolean,
            presence: Presence, locationTimeRaw: String, distanceText: String, paceText: String,
            latitude: Double, longitude: Double, headingDegrees: Float?, hasServerLocation: Boolean,
        ) : this(
            userId, displayName, avatarUrl, isLeader, isSelfFlag, presence, locationTimeRaw, distanceText, paceText,
            latitude, longitude, headingDegrees, hasServerLocation, false,
        )

        /**
         * These are read-only aliases of the primary properties; headingDegreesValue goes through
         * headingDegrees to heading.
         */
        val avatarUrl: String get() = avatar
        val displayNameValue: String get() = displayName
        val headingDegrees: Float? get() = heading
        val isSelfFlag: Boolean get() = isSelf
        val latitudeValue: Double get() = latitude
        val longitudeValue: Double get() = longitude
        val headingDegreesValue: Float? get() = headingDegrees
    }

    /**
     * Holds copies of the submitted elements, so later changes to the caller's list show up only
     * after another submit.
     */
    private val items = mutableListOf<TeamMapMemberUi>()

    /**
     * The full rebind keeps every row's index and last-row divider correct even when the list size
     * or order changes.
     */
    fun submit(list: List<TeamMapMemberUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemTeamMapMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With a single item, position 0 equals lastIndex 0, so that row has no divider.
        holder.bind(items[position], position, position == items.lastIndex)
    }

    inner class VH(private val binding: ItemTeamMapMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TeamMapMemberUi, position: Int, isLast: Boolean) {
            // Position 0 shows "01" and position 11 shows "12"; positions from 99 up show three
            // digits.
            binding.tvMemberIndex.text = String.format(Locale.getDefault(), "%02d", position + 1)
            binding.tvMemberName.text = item.displayName
            binding.tvMemberRole.isVisible = item.isLeader
            bindUserStatus(item)
            // Example: an OFFLINE member with distanceText "1.2 km" hides distance and pace and
            // shows updateTimeText instead.
            val showDistancePace = item.presence != Presence.OFFLINE
            binding.tvMemberDistance.isVisible = showDistancePace && item.distanceText.isNotEmpty()
            binding.tvMemberDistance.text = item.distanceText
            binding.tvMemberPace.isVisible = showDistancePace && item.paceText.isNotEmpty()
            binding.tvMemberPace.text = item.paceText
            binding.tvMemberUpdate.isVisible = item.presence == Presence.OFFLINE
            binding.tvMemberUpdate.text = item.updateTimeText
            binding.divider.isVisible = !isLast
            // An empty avatar string becomes null, so Glide gets no model rather than an empty
            // string. CenterCrop runs before CircleCrop, so the image is filled first and then cut
            // to a circle.
            Glide.with(binding.ivMemberAvatar)
                .load(item.avatar.ifEmpty { null })
                .transform(CenterCrop(), CircleCrop())
                .into(binding.ivMemberAvatar)
            // The listener is set on every bind so a recycled holder reports its current item.
            binding.ivMemberLocate.setOnClickListener { onLocateClick(item) }
        }

        private fun bindUserStatus(item: TeamMapMemberUi) {
            // NORMAL returns early with the badge hidden, leaving its old text and colours from an
            // earlier bind in place but not shown.
            val showSportStatus = item.presence != Presence.NORMAL
            binding.tvMemberSportStatus.isVisible = showSportStatus
            if (!showSportStatus) return
            val ctx = binding.root.context
            val paused = item.presence == Presence.PAUSED
            // Only PAUSED or OFFLINE reach this point, so not paused means offline.
            binding.tvMemberSportStatus.setText(if (paused) R.string.team_sports_status_paused else R.string.team_sports_status_offline)
            binding.tvMemberSportStatus.setTextColor(
                ContextCompat.getColor(ctx, if (paused) R.color.red else R.color.color_999999),
            )
            binding.tvMemberSportStatus.setBackgroundResource(
                if (paused) R.drawable.bg_team_sports_status_pause else R.drawable.bg_team_sports_status_offline,
            )
        }
    }

}
