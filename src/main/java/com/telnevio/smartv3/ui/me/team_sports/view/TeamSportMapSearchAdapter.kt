/*
 * Shows map search results as rows of place name and address, and calls onItemClick with the
 * result for the tapped row. submit replaces the contents and redraws all rows.
 */
package com.telnevio.smartv3.ui.me.team_sports.view

import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.MapSearchItem
import com.telnevio.smartv3.databinding.ItemTeamSportMapSearchBinding

class TeamSportMapSearchAdapter(
    private val onItemClick: (MapSearchItem) -> Unit
) : RecyclerView.Adapter<TeamSportMapSearchAdapter.VH>() {

    private val items = mutableListOf<MapSearchItem>()

    inner class VH(private val binding: ItemTeamSportMapSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MapSearchItem) {
            binding.tvName.text = item.nameValue
            binding.tvAddress.text = item.address
            // The listener is set again on each bind, so a recycled row always reports the item it
            // shows now rather than the one it was created for.
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    fun submit(list: List<MapSearchItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val binding = ItemTeamSportMapSearchBinding.inflate(
            android.view.LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }
}
