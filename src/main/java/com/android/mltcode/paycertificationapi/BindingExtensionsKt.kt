/*
 * Chainable ViewHolderHelper helpers that look up a child view by id, set one property on it and
 * return the same helper; findView does a lookup on a plain RecyclerView.ViewHolder instead.
 */
package com.android.mltcode.paycertificationapi

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

// 便捷扩展函数
fun ViewHolderHelper.setOnClick(id: Int, listener: View.OnClickListener): ViewHolderHelper {
    getView<View>(id).setOnClickListener(listener)
    return this
}

fun <T : View> RecyclerView.ViewHolder.findView(id: Int): T? {
    // Gives null when no child has this id; T is only inferred, not checked.
    return itemView.findViewById(id)
}

fun ViewHolderHelper.setEnabled(id: Int, isEnabled: Boolean): ViewHolderHelper {
    getView<View>(id).isEnabled = isEnabled
    return this
}

fun ViewHolderHelper.setTextRes(id: Int, resId: Int): ViewHolderHelper {
    setText(id, getView<View>(id).context.getString(resId))
    return this
}

fun ViewHolderHelper.setOnCheckedChange(
    id: Int,
    listener: CompoundButton.OnCheckedChangeListener
): ViewHolderHelper {
    (getView<View>(id) as CompoundButton).setOnCheckedChangeListener(listener)
    return this
}
