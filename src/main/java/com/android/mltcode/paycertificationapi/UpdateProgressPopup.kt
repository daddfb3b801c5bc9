/*
 * Shows a progress popup that can't be cancelled, and its properties write straight through to
 * views found in the inflated layout. Setting progress updates both the bar and the percentage
 * text. showAtCenter keeps the screen on, and dismiss clears that flag.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

class UpdateProgressPopup(mActivity: Activity) : BasePopupWindow(mActivity) {
    var container: View
    var progressBar: ProgressBar
    var nameView: TextView
    var progressView: TextView
    var totalProgressView: TextView
    var tipView: TextView

    /**
     * Each setter stores the value and then updates its view, so the views must already be
     * assigned in init.
     */
    var name: String? = null
        set(value) {
            field = value
            nameView.text = value
        }

    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
            // Goes through the progressText setter, so 42 shows as "42%" and replaces any custom
            // progressText.
            progressText = "$value%"
        }

    var totalProgressText: String? = null
        set(value) {
            field = value
            totalProgressView.text = value
        }

    var progressText: String? = null
        set(value) {
            field = value
            progressView.text = value
        }

    var tipText: String? = null
        set(value) {
            field = value
            tipView.text = value
        }

    init {
        container = View.inflate(mActivity, R.layout.pop_language_update_progress, null)
        contentLayout.addView(container)

        tipView = contentLayout.findViewById(R.id.tv_progress_tip)
        totalProgressView = contentLayout.findViewById(R.id.tv_total_progress)
        nameView = contentLayout.findViewById(R.id.tv_name)
        progressView = contentLayout.findViewById(R.id.tv_progress)
        progressBar = contentLayout.findViewById(R.id.pb_progress)
        cancelable = false
    }

    override fun showAtCenter(anchor: View) {
        try {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val popup = this
            // Posting to the anchor defers positioning until after this method returns, so it runs
            // after showAtLocation.
            anchor.post { positionContainer(anchor, popup) }
            if (!activity.isFinishing) {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                WindowAlphaHelper.setAlpha(activity, 1.0f)
                rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
                KeyboardUtils.hideSoftInput(anchor)
                showCallback?.invoke()
                return
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    override fun dismiss() {
        super.dismiss()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        // Centers the container vertically above the anchor's bottom edge.
        @JvmStatic
        fun positionContainer(
            anchor: View,
            popup: UpdateProgressPopup
        ) {
            // Example: a 1000 px anchor and a 400 px container give a 300 px bottom margin; a
            // container taller than the anchor gives a negative margin.
            val bottomMargin = (anchor.height - popup.container.height) / 2
            // Throws ClassCastException unless the container holds FrameLayout params.
            val layoutParams = popup.container.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            layoutParams.leftMargin = SizeUtils.dp2px(10f)
            layoutParams.rightMargin = SizeUtils.dp2px(10f)
            popup.container.requestLayout()
        }
    }

    /**
     * Snapshot of the popup's texts and progress; toString labels the fields by the layout's view
     * ids.
     */
    data class UpdateState(
        var isShow: Boolean,
        var progressTipText: String,
        var totalProgressText: String,
        var nameText: String,
        var progressText: String,
        var progress: Int
    ) {
        override fun toString(): String =
            "State(isShow=$isShow, tv_progress_tip=$progressTipText, tv_total_progress=$totalProgressText, " +
                "tv_name=$nameText, tv_progress=$progressText, progress=$progress)"
    }
}
