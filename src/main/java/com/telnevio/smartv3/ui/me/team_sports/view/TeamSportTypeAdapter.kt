/*
 * Offers a fixed list of sport types, given once in the constructor, as rows with icon, name and
 * divider, and reports taps through onItemClick. The adapter has no way to replace the list. Each
 * holder finds its views by id once when it is created. Names and icons are resolved from
 * modeValue through built resource names, with workout9 resources as the fallback.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.TeamSportType
import com.telnevio.smartv3.R

class TeamSportTypeAdapter(
    private val items: List<TeamSportType>,
    private val onItemClick: (TeamSportType) -> Unit
) : RecyclerView.Adapter<TeamSportTypeAdapter.VH>() {

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val divider: View = itemView.findViewById(R.id.divider)

        /**
         * Team-mode types keep their icon's own colours, and all others are tinted colorAccent;
         * both cases assign a tint so recycled rows carry no stale tint.
         */
        fun bind(item: TeamSportType, isLast: Boolean) {
            val ctx = itemView.context
            tvName.setText(resolveNameRes(ctx.packageName, item.modeValue))
            ivIcon.setImageResource(resolveIconRes(ctx.packageName, item.modeValue))
            ImageViewCompat.setImageTintList(
                ivIcon,
                if (item.isTeamMode()) null else ContextCompat.getColorStateList(ctx, R.color.colorAccent)
            )
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
            itemView.setOnClickListener { onItemClick(item) }
        }

        /**
         * Mode 5 yields "ic_workout5"; a missing drawable gives 0 from getIdentifier and falls
         * back to ic_workout9. Unlike the list adapter, the name lookup returns a resource id for
         * setText instead of text.
         */
        private fun resolveIconRes(packageName: String, mode: Int): Int {
            val name = "ic_workout$mode"
            val resId = itemView.resources.getIdentifier(name, "drawable", packageName)
            return if (resId != 0) resId else R.drawable.ic_workout9
        }

        private fun resolveNameRes(packageName: String, mode: Int): Int {
            val name = "workout$mode"
            val resId = itemView.resources.getIdentifier(name, "string", packageName)
            return if (resId != 0) resId else R.string.workout9
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The divider is hidden only on the final row, which lastIndex identifies.
        holder.bind(items[position], position == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val view = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.item_team_sport_type, parent, false)
        return VH(view)
    }
}
