/*
 * Fills a WheelView with thirty values from 1000 to 30000, with three rows visible.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.view.WheelView.WheelView

fun setupWheel(wv: WheelView, position: Int) {
    wv.setItems(thousandSteps)
    wv.setVisibleCount(3)
    wv.setInitPosition(position)
}

val thousandSteps: List<String> = (1..30).map { (it * 1000).toString() }
