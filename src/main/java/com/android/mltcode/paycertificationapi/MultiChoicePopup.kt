package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * Picks any of the options of a string array (such as the days a reminder repeats on). Confirm hands the
 * picked indices to the listener; a listener returning false keeps the popup open.
 */
class MultiChoicePopup(activity: Activity, optionsResId: Int) : BasePopupWindow(activity) {
    private var listener: ((Set<Int>) -> Boolean)? = null
    private val titleView: TextView
    private val boxes: List<CheckBox>

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_multi_choice, contentLayout)
        titleView = contentLayout.findViewById(R.id.tv_title)
        val list = contentLayout.findViewById<LinearLayout>(R.id.ll_options)
        boxes = activity.resources.getStringArray(optionsResId).map { option ->
            CheckBox(activity).apply { text = option }.also { list.addView(it) }
        }
        contentLayout.findViewById<View>(R.id.action1).setOnClickListener { dismiss() }
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener {
            val picked = boxes.indices.filter { boxes[it].isChecked }.toSet()
            if (listener?.invoke(picked) != false) dismiss()
        }
    }

    fun setTitle(titleResId: Int) = titleView.setText(titleResId)

    /** Shows the options at [indices] as picked, the others not. */
    fun setSelection(indices: Set<Int>) = boxes.forEachIndexed { i, box -> box.isChecked = i in indices }

    fun setPicked(indices: Set<Int>) = setSelection(indices)

    fun setOnPicked(listener: (Set<Int>) -> Boolean) {
        this.listener = listener
    }

    fun setOnPickListener(listener: (Set<Int>) -> Boolean) = setOnPicked(listener)
}

/** The same picker under the name the drink water screen uses. */
typealias RepeatPopup = MultiChoicePopup
