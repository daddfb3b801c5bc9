/*
 * Shows a popup holding a countdown number and a detail line, placed slightly above the centre of
 * an anchor view.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString

internal class CountDownPopup constructor(mActivity: Activity) :
    BasePopupWindow(mActivity) {
    private val tvNum: TextView
    private val tvDetail: TextView
        /**
         * With "5", the number view shows 5 and the detail view shows 5 followed by the
         * count_down_detail string; null gives "null" before that string.
         */
        var count: String? = null
            set(value) {
                field = value
                tvNum.text = value
                tvDetail.text = value + getResString(R.string.count_down_detail)
            }

        init {
            LayoutInflater.from(mActivity).inflate(R.layout.pop_count_down, contentLayout)
            // The casts throw if the pop_count_down layout lacks tv_num or tv_detail.
            tvNum = contentLayout.findViewById<View>(R.id.tv_num) as TextView
            tvDetail = contentLayout.findViewById<View>(R.id.tv_detail) as TextView
        }

        override fun showAtCenter(anchor: View) {
            try {
                if (!activity.isFinishing) {
                    LogUtils.d(anchor.height.toString() + " " + rootLayout.height)
                    // Moves up by a quarter of the anchor's height, so a 400 px anchor shifts the
                    // popup 100 px above centre.
                    this.showAtLocation(anchor, Gravity.CENTER, 0, -anchor.height / 4)
                    WindowAlphaHelper.setBackgroundAlpha(activity, 0.6f)
                    KeyboardUtils.hideSoftInput(anchor)
                    showCallback?.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
}
