/*
 * Lists the user's teams, one row each with team name, sport name and icon, member count and
 * expiry date, and reports a tapped row's item through onItemClick. The sport name and icon are
 * found by building resource names from the parsed sport type code, with workout9 resources used
 * when no match exists. submit swaps in a new list and redraws every row.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ItemTeamSportBinding
import java.util.Date
import java.util.Locale

class TeamSportListAdapter(
    private val onItemClick: (TeamSportItem) -> Unit
) : RecyclerView.Adapter<TeamSportListAdapter.VH>() {

    private val items = mutableListOf<TeamSportItem>()

    /**
     * Declared inner so the click listener set in bind can reach the adapter's onItemClick.
     */
    inner class VH(private val binding: ItemTeamSportBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TeamSportItem) {
            val ctx = binding.root.context
            binding.tvTeamName.text = item.teamNameValue
            // 队长角标始终隐藏
            binding.tvLeaderBadge.isVisible = false
            binding.tvSportType.text = resolveSportName(item.parseSportTypeCode())
            binding.ivSportType.setImageResource(resolveSportIcon(item.parseSportTypeCode()))
            // Code 167 gets no tint, so its drawable keeps its own colours, and every other code
            // is tinted colorAccent. Both branches assign the tint, so a recycled row never keeps
            // the previous item's tint.
            binding.ivSportType.imageTintList =
                if (item.parseSportTypeCode() == 167) null
                else ContextCompat.getColorStateList(ctx, R.color.colorAccent)
            binding.tvMemberCount.text = ctx.getString(R.string.team_sports_member_count_format, item.memberCountValue)
            binding.tvExpire.text = ctx.getString(
                R.string.team_sports_expire_to,
                formatExpireDate(item.parseExpireTime())
            )
            binding.root.setOnClickListener { onItemClick(item) }
        }

        // Zero or negative times show "--". Any other value is treated as epoch milliseconds and
        // formatted with the pattern from a string resource in the device locale, using a new
        // formatter on each call.
        private fun formatExpireDate(expireTime: Long): String {
            if (expireTime <= 0) return "--"
            val sdf = java.text.SimpleDateFormat(
                binding.root.context.getString(R.string.team_sports_expire_date_format),
                Locale.getDefault()
            )
            return sdf.format(Date(expireTime))
        }

        private fun resolveSportIcon(mode: Int): Int {
            val ctx = binding.root.context
            // For code 12 this looks up "ic_workout12". getIdentifier returns 0 when no such
            // drawable exists, and the row then falls back to ic_workout9.
            val resId = ctx.resources.getIdentifier("ic_workout$mode", "drawable", ctx.packageName)
            return if (resId != 0) resId else R.drawable.ic_workout9
        }

        private fun resolveSportName(mode: Int): String {
            val ctx = binding.root.context
            // Same lookup for the label, "workout12" for code 12, which returns the resolved text
            // rather than the resource id.
            val resId = ctx.resources.getIdentifier("workout$mode", "string", ctx.packageName)
            return ctx.getString(if (resId != 0) resId else R.string.workout9)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The caller's list is copied into items, so later changes to it don't reach the adapter until
     * submit is called again.
     */
    fun submit(list: List<TeamSportItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val binding = ItemTeamSportBinding.inflate(
            android.view.LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }
}
