/*
 * A popup with an optional title and one text field, inflated into the content area of
 * BasePopupWindow. The title is driven either by text or by a string resource, and both setters
 * hide the title view when given an empty string or 0. Submitting is triggered by the second
 * action button or by the keyboard's Done action. It passes the typed text to the optional
 * validator, which can keep the popup open by returning false. Otherwise the field is cleared and
 * the popup is dismissed. The views are looked up in init, so property setters that touch them
 * work only after construction.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.telnevio.smartv3.R

/**
 * Any layout passed in must contain views with the ids tv_title, edt, action1 and action2, because
 * init looks them all up.
 */
class EditPopupWindow(activity: Activity, @LayoutRes layoutId: Int = R.layout.pop_edit) : BasePopupWindow(activity) {
    val titleView: TextView
    val editText: EditText
    var title: String = ""
        set(title) {
            field = title
            // An empty title hides the view instead of leaving a blank row.
            if (TextUtils.isEmpty(title)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = field
            }
        }

    @StringRes
    var titleResId: Int = 0
        set(titleResId) {
            field = titleResId
            // 0 stands for "no resource" and hides the title.
            if (titleResId == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(field)
            }
        }

    /**
     * With no validator, every submit closes the popup.
     */
    var validator: ((String) -> Boolean)? = null

    /**
     * The JVM name keeps this from clashing with the generated setter of titleResId, which has the
     * same setTitleResId(int) signature.
     */
    @JvmName("setTitleRes")
    fun setTitleResId(@StringRes id: Int) {
        titleResId = id
    }

    fun setTitle(@StringRes id: Int) = setTitleResId(id)

    /** [listener] gets the text on confirm; true closes the popup. */
    fun setOnConfirm(listener: (String) -> Boolean) {
        validator = listener
    }

    fun setOnConfirmListener(listener: (String) -> Boolean) = setOnConfirm(listener)

    /**
     * The initial value is not pushed to the EditText; only later assignments reach
     * editText.inputType.
     */
    var inputType: Int = 1
        set(inputType) {
            field = inputType
            editText.inputType = field
        }

    /**
     * The getter returns the last assigned value, not what the user has typed since; submit reads
     * editText directly.
     */
    var text: String = ""
        set(text) {
            field = text
            editText.setText(field)
        }

    init {
        isClippingEnabled = true
        rootLayout.setPadding(0, 0, 0, 0)
        // The window resizes when the keyboard opens, keeping the field visible.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        LayoutInflater.from(activity).inflate(layoutId, contentLayout)
        titleView = contentLayout.findViewById<TextView>(R.id.tv_title)
        editText = contentLayout.findViewById<View>(R.id.edt) as EditText
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            false
        }
        // Cancel Action
        contentLayout.findViewById<View>(R.id.action1)
            .setOnClickListener { dismiss() }
// Submit Action
        contentLayout.findViewById<View>(R.id.action2)
            .setOnClickListener { submit() }
    }

    fun submit() {
        if (validator != null) {
            val text = editText.text?.toString() ?: ""
            // A false result keeps the popup open with the typed text intact.
            if (!validator!!.invoke(text)) {
                return
            }
        }
        // Clear Text
        editText.setText(null)
        // The field is cleared before dismissing, so the next showing starts empty.
        dismiss()
    }

}
