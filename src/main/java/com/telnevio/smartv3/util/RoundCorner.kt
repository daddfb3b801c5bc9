@file:JvmName("RoundCorner")

package com.telnevio.smartv3.util

import android.view.View

fun setRoundCorner(view: View, radius: Float) = view.setCornerRadius(radius)

/** The corner radius set through these helpers; 0 when none is. */
var View.cornerRadius: Float
    get() = (outlineProvider as? RoundedOutline)?.radius ?: 0f
    set(value) = setCornerRadius(value)
