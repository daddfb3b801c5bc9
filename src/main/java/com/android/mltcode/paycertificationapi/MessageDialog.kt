/*
 * Builds a popup message dialog from an inflated layout with a title, a scrollable content text
 * and two action buttons. Setters store each value in a field and push it to its view straight
 * away, hiding the view when the value is null, empty or zero. The content text and the content
 * resource share one view, so whichever setter runs last decides what shows. A click on an action
 * runs an optional callback; false keeps the dialog open, otherwise it is dismissed.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R

class MessageDialog(activity: Activity, layoutId: Int = R.layout.pop_message) : BasePopupWindow(activity) {

    /**
     * These getters return the last value stored by the matching setter, or the field's initial
     * value if no setter has run.
     */
    fun getTitleResId() = titleResId
    fun getContentGravity() = contentGravity
    fun getContentText() = contentText
    fun getContentRes() = contentRes
    fun getTitleText() = titleText
    fun getTitleColor() = titleColor

    /**
     * 设置内容位置
     */
    fun setContentGravity(contentGravity: Int?) {
        this.contentGravity = contentGravity
        contentView.gravity = contentGravity!!
    }

    /**
     * 设置颜色
     */
    fun setTitleColor(titleColor: Int) {
        this.titleColor = titleColor
        titleView.setTextColor(titleColor)
    }

    /**
     * 设置内容
     */
    fun setContentText(contentText: String?) {
        // This shares contentView with setContentRes, so passing null hides the view even if a
        // resource was shown before.
        this.contentText = contentText
        if (contentText == null) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = this.contentText!!
        }
    }

    /**
     * 设置内容
     */
    fun setContentRes(contentRes: Int?) {
        this.contentRes = contentRes
        // A null resource hides the shared content view, whatever text setContentText put there
        // earlier.
        if (contentRes == null) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.setText(this.contentRes!!)
        }
    }

    /** [setContentRes], [setTitleResId] and [setAction1] under the names their callers use. */
    fun setContent(contentRes: Int) = setContentRes(contentRes)

    fun setMessage(contentRes: Int) = setContentRes(contentRes)

    fun setTitle(titleResId: Int) = setTitleResId(titleResId)

    /** null hides the first button, leaving the second alone. */
    fun setDefaultButtons(text: Int?) = setAction1(text)

    fun setAction(text: Int? = null, click: (() -> Boolean)? = null) = setAction1(text, click)

    /**
     * 设置标题
     */
    fun setTitleText(titleText: String) {
        this.titleText = titleText
        // An empty title hides the view rather than leaving a blank line above the content.
        if (TextUtils.isEmpty(this.titleText)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = this.titleText
        }
    }

    /**
     * 设置标题
     */
    fun setTitleResId(titleResId: Int) {
        this.titleResId = titleResId
        // Resource id 0 is never valid on Android, so it serves as the "no title" value, which is
        // also the field's initial value.
        if (this.titleResId == 0) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.setText(this.titleResId)
        }
    }

    // The layout must be inflated before the views below are looked up.
    init {
        LayoutInflater.from(this.activity).inflate(layoutId, contentLayout)
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so these lookups see the
     * inflated layout only because the inflate block comes first.
     */
    private val titleView: TextView = contentLayout.findViewById(R.id.tv_title)
    private val contentView: TextView = contentLayout.findViewById(com.valrevia.navi.R.id.tv_content)
    private val action1View: TextView = contentLayout.findViewById(R.id.action1)
    private val action2View: TextView = contentLayout.findViewById(R.id.action2)
    private var titleColor = Color.BLACK
    private var contentText: String? = null
    private var contentRes: Int? = null
    /**
     * Left gravity is only recorded here; contentView keeps the layout's own gravity until
     * setContentGravity is called.
     */
    private var contentGravity: Int? = Gravity.LEFT
    private var titleText = ""
    private var titleResId = 0

    /**
     * This lets long content scroll inside the TextView. It depends on contentView already being
     * initialized, which its earlier declaration ensures.
     */
    init {
        contentView.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * 设置操作，文字为null时隐藏
     *
     * @param text  文字
     * @param click 事件，如果为null，则表示默认点击操作为 dismiss
     */
    fun setAction1(text: Int? = null, click: (() -> Boolean)? = null){
        // The early return skips the listener step, so a hidden button keeps whatever listener an
        // earlier call gave it.
        if (text == null) {
            action1View.visibility = View.GONE
            return
        } else {
            action1View.visibility = View.VISIBLE
            action1View.setText(text)
        }
        // Each call replaces the listener, so only the callback from the latest call runs.
        action1View.setOnClickListener { v -> onAction1Click(click, this, v) }
    }

    /**
     * 设置操作
     *
     * @param text  文字
     * @param click 事件，如果为null，则表示默认点击操作为 dismiss
     */
    fun setAction2(text: Int, click: (() -> Boolean)? = null) {
        // Unlike setAction1, this never touches visibility, so action 2 stays as visible as the
        // layout made it.
        action2View.setText(text)
        action2View.setOnClickListener { v -> onAction2Click(click, this, v) }
    }

    fun setTitleRes(titleRes: Int) = setTitleResId(titleRes)

    /** [setAction1] and [setAction2] under the names the developer tools use. */
    fun setNegativeButton(text: Int?, click: (() -> Boolean)? = null) = setAction1(text, click)

    fun setCancelButton(text: Int?, click: (() -> Boolean)? = null) = setAction1(text, click)

    fun setNegativeAction(text: Int?, click: (() -> Boolean)? = null) = setAction1(text, click)

    fun setCancelText(text: Int?, click: (() -> Boolean)? = null) = setAction1(text, click)

    fun setPositiveButton(text: Int, click: (() -> Boolean)? = null) = setAction2(text, click)

    /** Sets action 1 up; null hides it, as setAction1 does. */
    fun setup(text: Int?) = setAction1(text)

    /**
     * Every showAt request is routed to showAtCenter with the same parent.
     */
    override fun showAt(parent: View) = showAtCenter(parent)

    /** Style 1 asks to confirm something that cannot be undone (a delete, a cancelled transfer): action 2 in red. */
    fun setStyle(style: Int) {
        // Any other style leaves the current text colour as it is and does not restore an earlier
        // one.
        if (style == 1) action2View.setTextColor(Color.RED)
    }

    fun getAction2View(): TextView {
        return action2View
    }

    companion object {
        /**
         * With a callback, true dismisses the dialog and false leaves it open; with no callback,
         * the click always dismisses.
         */
        private fun onAction1Click(click: (() -> Boolean)?, dialog: MessageDialog, v: View)  {
            if (click != null) {
                if (!click()) return
            }
            dialog.dismiss()
        }

        /**
         * This applies the same dismiss rule as action 1 to the second button.
         */
        private fun onAction2Click(click: (() -> Boolean)?, dialog: MessageDialog, v: View)  {
            if (click != null) {
                if (!click()) return
            }
            dialog.dismiss()
        }
    }
}
