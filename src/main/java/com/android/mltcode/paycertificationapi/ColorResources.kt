/*
 * Wraps ContextCompat so Java callers reach colour lookups statically, and getColorStateList gives
 * the state-dependent list, which may be null as its type allows.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** A colour resource's value, or its state list. */
object ColorResources {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
