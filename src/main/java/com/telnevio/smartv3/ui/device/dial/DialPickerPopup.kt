/*
 * Shows a popup with a number picker holding one numbered slot per dial id, starting at the given
 * index; confirming closes it and reports the picked index, and the other button only closes it.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BasePopupWindow
import com.telnevio.smartv3.R

/** Picks the watch's slot (one per id in [dialIds], starting at [selected]) that a dial goes to. */
class DialPickerPopup(activity: Activity, dialIds: List<Int>, selected: Int, listener: DialPickerSelectListener) :
    BasePopupWindow(activity) {

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_option_picker, contentLayout)
        contentLayout.findViewById<TextView>(R.id.tv_title).setText(R.string.dial_picker_title)
        val picker = contentLayout.findViewById<NumberPicker>(R.id.option_picker).apply {
            minValue = 0
            // Values run from 0 to size - 1 and label slots from 1: three ids show slots 1 to 3
            // for values 0 to 2.
            maxValue = dialIds.size - 1
            displayedValues = Array(dialIds.size) { activity.getString(R.string.dial_picker_slot, it + 1) }
            wrapSelectorWheel = false
            // The starting index must lie within that range.
            value = selected
        }
        contentLayout.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener {
            dismiss()
            // Reports the picker's index, not the id at it.
            listener.onSelected(picker.value)
        }
    }
}
