/*
 * Builds and shows popup windows that dim the host activity while open and restore full opacity on
 * dismissal. showTeamMorePopup inflates the team menu at a fixed dp width and wires its two
 * entries to a PopupActionListener. It places the menu under the anchor, with its right edge a
 * fixed margin from the screen's right side. create gives a wrap-content popup with the same
 * dimming. A click first dismisses the popup, which resets the alpha, and then posts the listener
 * callback to the anchor's queue.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.telnevio.smartv3.R

/**
 * 球队「更多」浮窗：修改球队名称、退出球队。
 * 测量宽度、组装布局、阴影、右侧边沿对齐定位、关闭时透明度恢复。
 */
object PopupHelper {

    interface PopupActionListener {
        /**
         * 点击「修改球队名称」。
         */
        fun onEdit()

        /**
         * 点击「退出球队」。
         */
        fun onLeave()
    }


    /**
     * 球队列表浮窗宽度（dp）。
     */
    const val POPUP_WIDTH_DP = 160

    /**
     * 浮窗右侧与屏幕边距（dp）。
     */
    const val POPUP_MARGIN_DP = 20

    fun showTeamMorePopup(anchor: View, activity: Activity, showLeaveTeam: Boolean, listener: PopupActionListener): PopupWindow {
        val density = activity.resources.displayMetrics.density
        // Example: at density 3.0, 160 dp becomes 480 px and the 20 dp margin becomes 60 px; toInt
        // drops any fraction.
        val popupWidthPx = (POPUP_WIDTH_DP * density).toInt()
        val popupMarginPx = (POPUP_MARGIN_DP * density).toInt()

        // The root is inflated without a parent, so explicit params are set to give it the popup
        // width.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_team_more, null).apply {
            layoutParams = ViewGroup.LayoutParams(popupWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val popupWindow = PopupWindow(contentView, popupWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            elevation = 8f * density
            // Every dismissal runs this listener, whether it comes from an outside tap or a menu
            // click, so the dimming is undone.
            setOnDismissListener {
                resetWindowAlpha(activity)
            }
        }

        // tv_leave_team 显示「退出球队」
        (contentView.findViewById<TextView>(R.id.tv_leave_team)).setText(R.string.team_sports_leave_team)
        contentView.findViewById<View>(R.id.tv_edit_name).setOnClickListener { onEditClicked(popupWindow, anchor, listener, it) }
        contentView.findViewById<View>(R.id.tv_leave_team).setOnClickListener { onLeaveClicked(popupWindow, anchor, listener, it) }

        // 右侧边沿对齐：浮窗左边=屏幕宽-右边距-宽度；锚点为屏幕坐标，showAsDropDown 相对锚点 x，故 xOffset = 浮窗左缘 - 锚点 x。
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val popupLeftX = screenWidth - popupMarginPx - popupWidthPx
        // Example: on a 1080 px screen with width 480 and margin 60, popupLeftX is 540; an anchor
        // at x 900 gives an offset of -360, which shifts the popup left of the anchor.
        val xOffset = popupLeftX - loc[0]
        WindowAlphaHelper.setWindowAlpha(activity, 0.6f)
        popupWindow.showAsDropDown(anchor, xOffset, 0)

        return popupWindow
    }


    /**
     * A drop-down popup of [contentView] at its own size; it closes on a tap outside, and the window is
     * dimmed while it shows (shown by the caller, with showAsDropDown).
     */
    fun create(activity: Activity, contentView: View): PopupWindow =
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            // Unlike showTeamMorePopup, this dims the window as soon as the popup is created,
            // before the caller shows it.
            WindowAlphaHelper.setWindowAlpha(activity, 0.6f)
            setOnDismissListener { resetWindowAlpha(activity) }
        }

    /**
     * 浮窗关闭时恢复窗口透明度
     */
    fun resetWindowAlpha(activity: Activity) {
        WindowAlphaHelper.setWindowAlpha(activity, 1f)
    }

    /**
     * 回调「修改球队名称」。
     */
    private fun invokeEdit(listener: PopupActionListener) {
        listener.onEdit()
    }

    /**
     * 回调「退出球队」。
     */
    private fun invokeLeave(listener: PopupActionListener) {
        listener.onLeave()
    }

    /**
     * 修改球队名称：弹窗消失后再执行。
     */
    private fun onEditClicked(popupWindow: PopupWindow, anchor: View, listener: PopupActionListener, @Suppress("UNUSED_PARAMETER") it: View) {
        popupWindow.dismiss()
        // Posting defers the callback until the click handling ends, so the listener runs with the
        // popup gone and the alpha back to 1.
        anchor.post { invokeEdit(listener) }
    }

    /**
     * 退出球队：同上，关闭弹窗后再回调。
     */
    private fun onLeaveClicked(popupWindow: PopupWindow, anchor: View, listener: PopupActionListener, @Suppress("UNUSED_PARAMETER") it: View) {
        popupWindow.dismiss()
        anchor.post { invokeLeave(listener) }
    }


}
