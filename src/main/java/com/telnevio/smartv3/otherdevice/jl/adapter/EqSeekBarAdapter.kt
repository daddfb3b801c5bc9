/*
 * Builds each band's row in code (gain label, seek bar, frequency label) and keeps the caller's
 * gain list and the current EqInfo in step. The seek bar only counts up from zero, so each gain is
 * shifted by MIN_GAIN on the way in and back on the way out. Call updateSeekBar before the user
 * moves a bar, so the rows match the setting that the bar changes are written into.
 */
package com.telnevio.smartv3.otherdevice.jl.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jieli.jl_rcsp.model.device.EqInfo

/**
 * A seek bar for each band of an equalizer setting, its gain from [MIN_GAIN] to [MAX_GAIN] dB. Each change of
 * a bar, by the user or by [updateSeekBar], writes the band's gain into the setting and tells [listener]
 * the band, the setting and whether the user made it.
 */
class EqSeekBarAdapter(
    private val context: Context,
    private val gains: ArrayList<Int>,
    private val listener: (Int, EqInfo, Boolean) -> Unit,
) : RecyclerView.Adapter<EqSeekBarAdapter.Holder>() {
    private var mInfo = EqInfo()

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too. It
     * refills it with the setting's byte values and then rebinds every row.
     */
    fun updateSeekBar(info: EqInfo) {
        mInfo = info
        gains.clear()
        info.value.forEach { gains.add(it.toInt()) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gains.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        val gain = TextView(context)
        // The bar runs from 0 to 24: progress 0 stands for -12 dB, 12 for 0 dB and 24 for +12 dB.
        val bar = SeekBar(context).apply { max = MAX_GAIN - MIN_GAIN }
        val freq = TextView(context)
        row.addView(gain)
        row.addView(bar, LinearLayout.LayoutParams(dp(96), ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(freq)
        return Holder(row, gain, bar, freq)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Removing the old listener first means setting the progress below does not fire it, so a
        // rebind never reports a change nobody made.
        holder.seekBar.setOnSeekBarChangeListener(null)
        holder.seekBar.progress = gains[position] - MIN_GAIN
        holder.gain.text = gains[position].toString()
        // Frequencies of 1000 and up show in whole thousands through integer division: 1000
        // becomes "1k" and 2500 becomes "2k". A band with no frequency shows nothing.
        holder.freq.text = mInfo.freqs.getOrNull(position)?.let { if (it >= 1000) "${it / 1000}k" else "$it" } ?: ""
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The position is read when the change happens rather than captured at bind time,
                // so a row that has moved still writes its own band. A row being removed has
                // NO_POSITION and is skipped.
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return
                // Progress 5 gives a gain of 5 - 12 = -7, which is stored as a byte in the setting
                // that the listener receives.
                gains[index] = progress + MIN_GAIN
                holder.gain.text = gains[index].toString()
                mInfo.value[index] = gains[index].toByte()
                listener(index, mInfo, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    class Holder(view: LinearLayout, val gain: TextView, val seekBar: SeekBar, val freq: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        const val MIN_GAIN = -12
        const val MAX_GAIN = 12
    }
}
