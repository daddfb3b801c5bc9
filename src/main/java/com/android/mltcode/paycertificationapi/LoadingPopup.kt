/*
 * Shows a loading popup that the user cannot cancel, with title and content text views taken from
 * an inflated layout. Each property stores its value and then shows or hides the matching view.
 * title and titleResId drive the same view, as do content and contentResId, so whichever was
 * assigned last decides what is shown.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/**
 * 加载弹窗
 */
class LoadingPopup(activity: Activity) : BasePopupWindow(activity) {
    private val titleView:TextView

    private val contentView:TextView

    /**
     * Initial values are stored without running the setters, so both views keep the layout's own
     * visibility until a property is assigned.
     */
    var title: String = ""
        set(value) {
            field = value
            if (TextUtils.isEmpty(value)){
                titleView.visibility= View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }
    var titleResId: Int = 0
        set(value) {
            field = value
            if (value==0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(field)
            }
        }
    var content: String? = null
        set(value) {
            field = value
            // Only null hides the content view; an empty string leaves it visible and blank,
            // whereas an empty title hides its view.
            if (value==null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text= value
            }
        }
    var contentResId: Int? = null
        set(value) {
            field = value
            if (value==null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.setText(value)
            }
        }

    init {
        cancelable = false
        LayoutInflater.from(context).inflate(com.telnevio.smartv3.R.layout.pop_load, contentLayout)
        // The !! makes construction throw if the inflated layout lacks either id.
        titleView = contentLayout.findViewById<TextView>(com.telnevio.smartv3.R.id.tv_title)!!
        contentView = contentLayout.findViewById<TextView>(com.valrevia.navi.R.id.tv_content)!!
    }
}
