package com.telnevio.smartv3.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to a rectangle with corners of [radius] pixels. */
class RoundedOutline(val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

/** Clips the view to a rounded rectangle of [radius] pixels. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = RoundedOutline(radius)
    clipToOutline = true
}

fun View.setRoundCorner(radius: Float) = setCornerRadius(radius)

fun View.setRadius(radius: Float) = setCornerRadius(radius)

fun View.applyRoundCorners(radius: Float) = setCornerRadius(radius)

fun View.setRoundedCorners(radius: Float) = setCornerRadius(radius)
