/*
 * Supplies default comparisons for diffing two lists: items count as the same when their classes
 * share a simple name and they sit at the same position, contents are compared with equals, and no
 * change payload is offered.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils

interface DiffCallback<T : Any> {

    fun areItemsTheSame(oldData: T, newData: T, oldItemPosition: Int, newItemPosition: Int): Boolean {
        val aClass: Class<out Any> = oldData.javaClass
        val bClass: Class<out Any> = newData.javaClass
        return TextUtils.equals(aClass.simpleName, bClass.simpleName) && oldItemPosition == newItemPosition
    }

    fun areContentsTheSame(oldData: T, newData: T, oldItemPosition: Int, newItemPosition: Int): Boolean {
        val aClass: Class<out Any> = oldData.javaClass
        val bClass: Class<out Any> = newData.javaClass
        // Classes in one hierarchy or with equal simple names fall through to equals, and
        // otherwise the contents count as different.
        if (aClass.isAssignableFrom(bClass) || bClass.isAssignableFrom(aClass) ||
            TextUtils.equals(aClass.simpleName, bClass.simpleName)
        ) {
            return oldData == newData
        }
        return false
    }

    fun getChangePayload(oldData: T, newData: T, oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }
}
