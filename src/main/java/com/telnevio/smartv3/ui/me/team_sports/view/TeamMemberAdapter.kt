/*
 * Shows a team's members as RecyclerView rows, each numbered from its position, with a leader
 * label, an optional status line, a round avatar and a divider between rows. Callers replace the
 * whole list through submit, which redraws every row. onBindViewHolder gives each holder its
 * position and whether it is the final row, so the numbering and dividers always follow the
 * current list.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telnevio.smartv3.databinding.ItemTeamMemberBinding
import java.util.Locale

class TeamMemberAdapter : RecyclerView.Adapter<TeamMemberAdapter.VH>() {

    /**
     * Row model for one member; an empty avatar string and a null or empty statusText each hide or
     * skip the matching view in bind.
     */
    data class TeamMemberUi(
        val displayName: String,
        val avatar: String,
        val isLeader: Boolean,
        val statusText: String? = null
    )

    private val items = mutableListOf<TeamMemberUi>()

    class VH(private val binding: ItemTeamMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TeamMemberUi, position: Int, isLast: Boolean) {
            // The number is one-based and zero-padded to two digits, so position 0 shows "01" and
            // position 11 shows "12"; past 99 it widens to three digits.
            binding.tvMemberIndex.text = String.format(Locale.getDefault(), "%02d", position + 1)
            binding.tvMemberName.text = item.displayName
            binding.tvMemberRole.isVisible = item.isLeader
            binding.tvMemberStatus.isVisible = !item.statusText.isNullOrEmpty()
            binding.tvMemberStatus.text = item.statusText.orEmpty()
            binding.divider.isVisible = !isLast
            // An empty avatar string is handed to Glide as null instead of an empty path;
            // CenterCrop fills the view first, then CircleCrop rounds the result.
            Glide.with(binding.ivMemberAvatar)
                .load(item.avatar.ifEmpty { null })
                .transform(CenterCrop(), CircleCrop())
                .into(binding.ivMemberAvatar)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A full rebind is needed because a row's index and divider depend on the list size, so the
     * old last row must regain its divider when items are added.
     */
    fun submit(list: List<TeamMemberUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position, position == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val binding = ItemTeamMemberBinding.inflate(
            android.view.LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }
}
