package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * Picks one of the options of a string array (such as the intervals a watch measures at). Confirm hands
 * the picked index to the listener; a listener returning false keeps the popup open.
 */
class OptionPickerPopup(activity: Activity, optionsResId: Int) : BasePopupWindow(activity) {
    private var listener: ((Int) -> Boolean)? = null
    private val titleView: TextView
    private val picker: NumberPicker

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_option_picker, contentLayout)
        titleView = contentLayout.findViewById(R.id.tv_title)
        picker = contentLayout.findViewById<NumberPicker>(R.id.option_picker).apply {
            val options = activity.resources.getStringArray(optionsResId)
            minValue = 0
            maxValue = options.size - 1
            displayedValues = options
            wrapSelectorWheel = false
        }
        contentLayout.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener {
            if (listener?.invoke(picker.value) != false) dismiss()
        }
    }

    fun setTitle(titleResId: Int) = titleView.setText(titleResId)

    fun setPopupTitle(titleResId: Int) = setTitle(titleResId)

    /** Shows [index] as the picked option (kept within the options). */
    fun setSelection(index: Int) {
        picker.value = index.coerceIn(picker.minValue, picker.maxValue)
    }

    fun setSelectedIndex(index: Int) = setSelection(index)

    fun setOnSelectedListener(listener: (Int) -> Boolean) {
        this.listener = listener
    }

    fun setOnOptionSelected(listener: (Int) -> Boolean) = setOnSelectedListener(listener)

    fun setOnSelectListener(listener: (Int) -> Boolean) = setOnSelectedListener(listener)

    fun setOnPicked(listener: (Int) -> Boolean) = setOnSelectedListener(listener)

    fun setListener(listener: (Int) -> Boolean) = setOnSelectedListener(listener)
}

/** The same picker under the name the interval rows use. */
typealias IntervalPopup = OptionPickerPopup

/** The same picker under the name the earphone key screen uses. */
typealias SelectListPopup = OptionPickerPopup
