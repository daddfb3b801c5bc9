/*
 * Resolves a colour id through ContextCompat, which applies the context's theme on newer Android.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value. */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
