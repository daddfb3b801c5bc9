/*
 * Shows a popup that the user cannot cancel, with a title and a progress bar inflated into the
 * content layout that BasePopupWindow supplies. The view references are resolved in init, so each
 * property setter can push its new value straight into its view.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.telnevio.smartv3.R

open class ProgressPopup(
    activity: Activity,
    layoutId: Int = R.layout.pop_progress
) : BasePopupWindow(activity) {

    private val titleView: TextView
    private val progressBar: ProgressBar

    init {
        cancelable = false
        LayoutInflater.from(activity)
            .inflate(layoutId, contentLayout)

        titleView = contentLayout.findViewById(R.id.tv_title)
        progressBar = contentLayout.findViewById(com.facebook.R.id.progress_bar)
    }

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    var titleResId: Int = 0
        /**
         * The JVM setter is renamed so it does not clash with the explicit setTitleResId below;
         * progress and setProgress work the same way.
         */
        @JvmName("putTitleResId") set(value) {
            field = value
            titleView.setText(value)
        }

    var progress: Int = 0
        @JvmName("putProgress") set(value) {
            field = value
            progressBar.progress = value
        }

    /** The title and progress set in the form some callers write them. */
    fun setTitleResId(titleResId: Int) {
        this.titleResId = titleResId
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }
}

