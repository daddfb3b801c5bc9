/*
 * Makes each row by inflating mLayoutId without attaching it to the parent, then binds it by
 * handing the item at that position to the subclass's convert. The list is read live at each call,
 * so the item count always follows its current size.
 */
package com.brinomex.androidbase.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder

/** A RecyclerView adapter over [datas] (kept by reference), each row [layoutId] bound by convert. */
abstract class CommonAdapter<T>(
    protected val mContext: Context,
    protected val mLayoutId: Int,
    protected val mDatas: List<T>,
) : RecyclerView.Adapter<ViewHolder>() {

    abstract fun convert(holder: ViewHolder, t: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, mDatas[position], position)
    }

    override fun getItemCount(): Int = mDatas.size
}
