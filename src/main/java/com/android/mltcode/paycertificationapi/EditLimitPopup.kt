/*
 * Shows a popup with a text field, a live character counter, an optional title, a clear button and
 * up to two action buttons. The init blocks and property initializers run in declaration order:
 * the layout is inflated first, then the views are looked up, then the buttons are hidden and the
 * clear icon is wired, and then the length filter and counter watcher are attached. Each action
 * button hides the keyboard and passes the trimmed input to its callback. The popup is dismissed
 * unless that callback returns false.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.telnevio.smartv3.R

class EditLimitPopup(
    activity: Activity,
    layoutId:Int = R.layout.pop_edit_limit
) :
    BasePopupWindow(activity) {
    /**
     * This must stay above the view properties, because their findViewById calls only work once
     * the layout is inside contentLayout.
     */
    init {
        LayoutInflater.from(context)
            .inflate(layoutId, contentLayout)

    }

    val titleView: TextView = contentLayout.findViewById(R.id.tv_title)
    val editText: EditText = contentLayout.findViewById(R.id.et_name)
    val limitTipView: TextView = contentLayout.findViewById(R.id.tv_limit_tip)
    val buttonContainer: ViewGroup = contentLayout.findViewById(R.id.ll_button)
    val action1View: TextView = contentLayout.findViewById(R.id.action1)
    val action2View: TextView = contentLayout.findViewById(R.id.action2)
    val lengthView: TextView = contentLayout.findViewById(R.id.tv_len)

    init {
        // The button row stays hidden until setAction1 or setAction2 is given a string resource
        // id.
        buttonContainer.visibility = View.GONE

        contentLayout.findViewById<View>(R.id.iv_clear).setOnClickListener {
            clearInput(this,it)
        }
    }



    /**
     * A null id hides only this button and leaves the row's visibility unchanged. A non-null id is
     * used as the label and shows both the row and the button.
     */
    fun setAction1(integer: Int? = null, function: ((content: String) -> Boolean)? = null) {
        if (integer == null) {
            action1View.visibility = View.GONE
        } else {
            buttonContainer.visibility = View.VISIBLE
            action1View.visibility = View.VISIBLE
            action1View.setText(integer)
            action1View.setOnClickListener {
                handleAction1Click(this,function, it)
            }
        }
    }

    fun setAction2(integer: Int? = null, function: ((content: String) -> Boolean)? = null) {
        if (integer == null) {
            action2View.visibility = View.GONE
        } else {
            buttonContainer.visibility = View.VISIBLE
            action2View.visibility = View.VISIBLE
            action2View.setText(integer)
            action2View.setOnClickListener {
                handleAction2Click(this,function, it)
            }
        }
    }

    /**
     * The getter returns the last value set here, not what the user has typed since then.
     */
    var text: String = ""
        set(value) {
            field = value
            editText.setText(value)
        }
        get() = field;

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            editText.inputType = value
        }
        get() = field;


    var title: String = ""
        get() = field
        set(value) {
            field = value
            if (TextUtils.isEmpty(value)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }

    /**
     * A value of 0 hides the title view instead of loading a string.
     */
    var titleResId: Int = 0
        get() = field
        set(value) {
            field = value
            if (value == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(value)
            }
        }

    /**
     * The counter reads this on every text change, but assigning it directly does not change the
     * filter; only applyMaxLength does that.
     */
    var maxLength = 20

    /**
     * This replaces every filter already on the field. When useInputFilters is true,
     * InputFilters.textFilter is added after the length limit.
     */
    fun applyMaxLength(
        maxLength: Int = this.maxLength,
        useInputFilters: Boolean = false
    ) {
        this.maxLength = maxLength
        if (useInputFilters) {
            val maxLen = maxLength
            editText.filters = arrayOf(
                InputFilter.LengthFilter(maxLen),
                InputFilters.textFilter
            )
            return
        }
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    init {
        applyMaxLength(maxLength)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, 5 characters with maxLength 20 shows "5/20". The counter keeps its
                // layout text until the first change.
                lengthView.text = "${s?.length ?: 0}/$maxLength"
            }
        })
    }
    companion object {
        private fun clearInput(o: EditLimitPopup, view: View) {
            o.editText.setText("")
        }

        private fun handleAction1Click(
            o: EditLimitPopup, function: ((content: String) -> Boolean)?, it: View
        ) {
            // 关闭软键盘
            KeyboardUtils.hideSoftInput(o.editText)

            // A callback that returns false keeps the popup open, for example to reject the input.
            // Null text is passed to it as "".
            if (function != null && !function.invoke(o.editText.text?.toString()?.trim() ?: "")) {
                return
            }
            o.dismiss()
        }

        private fun handleAction2Click(
            o: EditLimitPopup,
            function: ((content: String) -> Boolean)?,
            it: View
        ) {
            // 关闭软键盘
            KeyboardUtils.hideSoftInput(o.editText)


            // This follows the same rule as the first action: false from the callback skips the
            // dismiss.
            if (function != null && !function.invoke(o.editText.text?.toString()?.trim() ?: "")) {
                return
            }
            o.dismiss()
        }
    }
}
