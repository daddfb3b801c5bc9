package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.CheckBox
import com.telnevio.smartv3.R

/** How to wear the watch for a measurement, with a "don't show again" box and a button that starts it. */
class MeasureTipPopup(activity: Activity) : BasePopupWindow(activity) {
    private var onConfirm: (() -> Unit)? = null

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_measure_tip, contentLayout)
        contentLayout.findViewById<android.view.View>(R.id.btn_measure_start).setOnClickListener { onConfirm?.invoke() }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun isNoTipChecked(): Boolean = contentLayout.findViewById<CheckBox>(R.id.cb_no_tip).isChecked

    fun showTip() = showAtContent()
}
