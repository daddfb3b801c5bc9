/*
 * A popup window that inflates a layout with a title, a message, a "don't show again" check box
 * and a confirm button into BasePopupWindow's content area. The setters fill in the texts, the
 * title colour and the box state. The box and the button are handed out as they are, so the caller
 * attaches its own click handling and reads the box itself.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.telnevio.smartv3.R

/** A tip with a "don't show again" box and a button that leads on. */
class HidablePopup(activity: Activity) : BasePopupWindow(activity) {
    private val titleView: TextView
    private val messageView: TextView
    private val hideBox: CheckBox
    private val confirm: Button

    /**
     * Inflation must come first, because the lookups below search contentLayout for the inflated
     * ids.
     */
    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_hidable, contentLayout)
        titleView = contentLayout.findViewById(R.id.tv_title)
        messageView = contentLayout.findViewById(R.id.tv_content)
        hideBox = contentLayout.findViewById(R.id.cb_hide)
        confirm = contentLayout.findViewById(R.id.btn_confirm)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setTitleColor(color: Int) = titleView.setTextColor(color)

    fun setChecked(checked: Boolean) {
        hideBox.isChecked = checked
    }

    fun checkBox(): CheckBox = hideBox

    fun confirmButton(): Button = confirm
}
