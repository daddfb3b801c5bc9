// Stand-in for DslAdapter's view holder (not served): finds, sets and clicks the row's views.
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var item: DslAdapterItem? = null

    val context: Context
        get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <T : View> v(id: Int): T? = itemView.findViewById<View>(id) as T?

    fun view(id: Int): View? = v(id)

    fun tv(id: Int): TextView? = v(id)

    fun img(id: Int): ImageView? = v(id)

    fun <T : View> click(id: Int, listener: View.OnClickListener?) {
        v<T>(id)?.setOnClickListener(listener)
    }

    fun click(id: Int, action: (View) -> Unit) {
        v<View>(id)?.setOnClickListener { action(it) }
    }

    fun clickItem(listener: (View) -> Unit) {
        itemView.setOnClickListener(listener)
    }

    fun post(action: () -> Unit) {
        itemView.post(action)
    }

    fun postDelay(delay: Long, action: () -> Unit) {
        itemView.postDelayed(action, delay)
    }
}
