/*
 * Fills the BottomPopup's content with one TextView per string, in list order, and makes the one
 * at selected bold. Each row dismisses the popup, then reports its index and text to the listener.
 * Both setters store into the same field, so the listener set last is the one called.
 */
package com.telnevio.smartwatch.pop

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** A list of choices; the one at [selected] shows bold. A tap tells the listener and closes. */
class MessageListV2Popup(context: Context, selected: Int = 0, list: List<String>) : BottomPopup(context) {
    interface OnItemClickListener {
        fun onItemClick(position: Int, text: String)
    }

    private var listener: OnItemClickListener? = null

    init {
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        list.forEachIndexed { index, text ->
            content.addView(TextView(context).apply {
                this.text = text
                textSize = 16f
                setPadding(0, pad, 0, pad)
                // An index outside the list leaves every row plain. The current typeface is kept
                // and only made bold.
                if (index == selected) setTypeface(typeface, Typeface.BOLD)
                // Each row's lambda captures its own index and text.
                setOnClickListener {
                    dismiss()
                    // With no listener set, a tap only closes the popup.
                    listener?.onItemClick(index, text)
                }
            })
        }
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
