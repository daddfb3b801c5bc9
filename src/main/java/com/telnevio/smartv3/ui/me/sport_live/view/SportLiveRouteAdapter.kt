/*
 * Shows route entries as cards in a RecyclerView, each with a name, size, distance, date and
 * rounded preview image, and highlights one selected row. The adapter keeps the selected index
 * itself. Tapping a card stores that row's index, rebinds every row so the tapped card gets the
 * selected background, then reports the index and item to onClick. If selectedPosition matches no
 * row, for example when it starts negative, no card is highlighted.
 */
package com.telnevio.smartv3.ui.me.sport_live.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.MathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ItemSportLiveRouteBinding
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.keepOneDecimal
import java.io.File

class SportLiveRouteAdapter(
    private val items: List<MapFileItem>,
    private var selectedPosition: Int,
    private val onClick: (index: Int, item: MapFileItem) -> Unit,
) : RecyclerView.Adapter<SportLiveRouteAdapter.VH>() {

    inner class VH(private val binding: ItemSportLiveRouteBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MapFileItem, selected: Boolean, position: Int) {
            val context = binding.root.context
            // Uses name first. If it is empty, uses the image path's file name without its
            // extension, so "/maps/park.png" gives "park". If that is also empty, the whole path
            // is shown.
            val fileName = item.name.ifEmpty { (item.imgPath.ifEmpty { item.urlImgPath }).let { path -> File(path).name.substringBeforeLast('.').ifEmpty { path } } }
            binding.tvName.text = fileName
            binding.tvSize.text = item.fileAllSize.ifEmpty { "--" }
            val distance = item.distance
            // A distance of zero or less shows "--" instead of a value.
            binding.tvDistance.text = if (distance > 0) "${keepOneDecimal(distance.toFloat())} km" else "--"
            // A time of 0 counts as unset and shows "--".
            val date = if (item.time != 0L) formatTimeYMD2().format(item.time) else "--"
            binding.ivExtra.setImageResource(R.drawable.ic_team_detail_date)
            binding.tvExtra.text = date
            // preview
            val imgUrl = item.imgPath.ifEmpty { item.urlImgPath }
            // Converts an 8 dp corner radius to pixels; at density 2.75 this gives 22.
            val radiusPx = MathUtils.roundToInt(8 * context.resources.displayMetrics.density)
            if (imgUrl.isNotEmpty()) {
                Glide.with(context)
                    .load(imgUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(radiusPx)
                    )
                    .into(binding.ivPreview)
            } else {
                // Clearing cancels any load Glide still has for this recycled view, so a previous
                // row's image cannot arrive late. The drawable is then emptied as well.
                Glide.with(context).clear(binding.ivPreview)
                binding.ivPreview.setImageDrawable(null)
            }
            binding.root.setBackgroundResource(if (selected) R.drawable.bg_sport_live_duration else R.drawable.bg_team_sports_card)
            binding.root.setOnClickListener {
                // position is the index captured when the row was bound. The full refresh then
                // rebinds every row, so the previously selected card loses its highlight.
                selectedPosition = position
                notifyDataSetChanged()
                onClick(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemSportLiveRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position == selectedPosition, position)
    }
}
