/*
 * Looks views up in the row by id on every call and sets their text, image, visibility or click
 * listener; each setter returns the holder so calls chain.
 */
package com.brinomex.androidbase.adapter.recyclerview.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a CommonAdapter: finds its views by id and sets them. */
open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun getView(viewId: Int): View = itemView.findViewById(viewId)

    /**
     * Casts the found view to T without a check, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedView")
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<View>(viewId) as T

    fun setText(viewId: Int, text: CharSequence?): ViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): ViewHolder {
        getView<ImageView>(viewId).setImageResource(resId)
        return this
    }

    fun setVisible(viewId: Int, visible: Boolean): ViewHolder {
        // A hidden view is GONE, so it takes no space in the row.
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): ViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }
}
