/*
 * Prompt dialog built on BasePopupWindow. It inflates a layout, pop_center_prompt by default, into
 * contentLayout and offers setters that fill or hide a title view and a content text view. It
 * starts non-cancelable, so only the close button or code dismisses it. Its showAtCenter uses a
 * coloured root background instead of dimming, and it records the prompt as showing in
 * OrderManager.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager

open class CenterPromptPopup(activity: Activity, layoutResId: Int = R.layout.pop_center_prompt) : BasePopupWindow(activity) {
    private val closeButton: View
    private val titleView: TextView
    private val contentView: TextView

    init {
        // This goes through the base setter: it turns off focus and outside touch, and root clicks
        // no longer dismiss.
        cancelable = false
        // The layout must contain the three ids looked up below; if one is missing, its non-null
        // assignment throws.
        LayoutInflater.from(activity).inflate(layoutResId, contentLayout)
        closeButton = contentLayout.findViewById(R.id.pop_center_prompt_closure)
        titleView = contentLayout.findViewById(R.id.pop_center_prompt_img_title)
        contentView = contentLayout.findViewById(R.id.pop_center_prompt_img_content)

        closeButton.setOnClickListener {
            dismiss()
        }
    }

    var titleText: String = ""
        set(value) {
            field = value
            // An empty string hides the title. titleText and titleResId write the same view, so
            // the last one set wins.
            if (TextUtils.isEmpty(value)) titleView.visibility = View.GONE
            else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }
    var titleResId: Int = 0
        set(value) {
            field = value
            if (value == 0) titleView.visibility = View.GONE
            else {
                titleView.visibility = View.VISIBLE
                titleView.setText(value)
            }
        }
    var titleColor: Int = Color.BLACK
        set(value) {
            field = value
            titleView.setTextColor(value)
        }

    var contentGravity: Int? = Gravity.CENTER
        set(value) {
            field = value
            contentView.gravity = value!!
        }

    var contentText: String? = null
        set(value) {
            field = value
            // contentText, contentResId and contentSpannable share one view. The latest assignment
            // is shown, and setting any of them to null hides the view even if another still holds
            // text.
            if (value == null) contentView.visibility = View.GONE
            else {
                contentView.visibility = View.VISIBLE
                contentView.text = value
            }
        }
    var contentResId :Int? = null
        set(value) {
            field = value
            if (value == null) contentView.visibility = View.GONE
            else {
                contentView.visibility = View.VISIBLE
                contentView.setText(value)
            }
        }
    var contentSpannable: SpannableStringBuilder? = null
        set(value) {
            field = value
            if (value == null) contentView.visibility = View.GONE
            else {
                contentView.visibility = View.VISIBLE
                contentView.text = value
            }
        }

    override fun showAtCenter(parent: View) {
        try {
            // The flag is set before the finishing check, whether or not the window then appears.
            OrderManager.setPromptShowing(true)
            if (!activity.isFinishing) {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0)
                // Alpha stays at 1.0; the root's background colour serves as the backdrop instead
                // of dimming the activity.
                WindowAlphaHelper.setBackgroundAlpha(activity, 1.0f)

                rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
                KeyboardUtils.hideSoftInput(parent)

                showCallback?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
