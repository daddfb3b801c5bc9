/*
 * View helpers for a solid rounded background, click throttling, and visibility driven by a
 * predicate.
 */
package com.android.mltcode.paycertificationapi

import android.view.View
import androidx.annotation.ColorInt
import com.valrevia.navi.R

private var lastClickTime = 0L

fun View.setCornerBackground(@ColorInt color: Int, cornerRadius: Float = 0f) {
    // 已有 GradientDrawable 背景时沿用其圆角
    val radius = when (val bg = this.background) {
        is android.graphics.drawable.GradientDrawable -> bg.cornerRadius
        else -> cornerRadius
    }

    // Both gradient stops use the same color, so the result is a solid fill.
    val drawable = android.graphics.drawable.GradientDrawable(
        android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(color, color)
    )
    drawable.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
    drawable.cornerRadius = radius

    this.background = drawable
}
/**
 * 扩展函数：节流点击（毫秒级间隔）
 */
fun View.setThrottledClickListener(delay: Long = 1000L, action: (View) -> Unit) {
    setOnClickListener {
        onThrottledClick(delay, action, it)
    }
}

// 所有 View 共用同一个上次点击时间
private fun onThrottledClick(delay: Long, action: (View) -> Unit, it: View) {
    // With delay 1000 and the last accepted click at 5000 ms, a click at 5600 is dropped and one
    // at 6000 runs.
    if (System.currentTimeMillis() - lastClickTime >= delay) {
        lastClickTime = System.currentTimeMillis()
        action(it)
    }
}

/**
 * 设置次要页面背景
 */
fun View.setPageSecondaryBackground() {
    // The 60f radius applies only when the view's current background is not a GradientDrawable.
    setCornerBackground(
        color = ColorUtils.getColor(
            context,
            R.color.view_page_secondary_bg
        ), cornerRadius = 60f
    )
}

fun View.setVisibleIf(enable: () -> Boolean) {
    visibility = if (enable()) {
        View.VISIBLE
    } else {
        // GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
        View.GONE
    }
}
