// Stand-in for DslAdapter's DslViewHolder (angcyo, not served): a RecyclerView holder with view look-ups by id.
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    /**
     * Looks the view up with findViewById on every call, unlike DslAdapter's DslViewHolder, which
     * keeps each view it found in a SparseArray.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> v(id: Int): T? = itemView.findViewById<View>(id) as T?

    fun view(id: Int): View? = v(id)

    fun getView(id: Int): View? = v(id)

    fun tv(id: Int): TextView? = v(id)

    fun img(id: Int): ImageView? = v(id)

    fun click(id: Int, listener: View.OnClickListener?) {
        view(id)?.setOnClickListener(listener)
    }

    @JvmName("clickTyped")
    fun <T : View> click(id: Int, listener: View.OnClickListener?) = click(id, listener)

    fun click(id: Int, action: (View) -> Unit) = click(id, View.OnClickListener { action(it) })

    fun clickItem(action: (View) -> Unit) = itemView.setOnClickListener { action(it) }

    fun setText(id: Int, text: CharSequence?) {
        tv(id)?.text = text
    }

    fun setImageResource(id: Int, resId: Int) {
        img(id)?.setImageResource(resId)
    }

    fun post(action: () -> Unit) = itemView.post(action)

    fun postDelay(delay: Long, action: () -> Unit) = itemView.postDelayed(action, delay)
}

/** Sets a view's layout width and height in pixels. */
fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = android.view.ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
}
