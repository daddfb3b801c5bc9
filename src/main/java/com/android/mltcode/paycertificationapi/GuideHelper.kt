package com.android.mltcode.paycertificationapi

import android.content.Context
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.MainStatusFragment
import com.telnevio.smartv3.view.GuideRelativeLayout

/** Shows the main screen's guide once: the status cards first, then the tab bar. */
object GuideHelper {
    fun showGuide(context: Context, statusFragment: MainStatusFragment, tabCount: Int, rootView: View, guide: GuideRelativeLayout) {
        // Marked as shown when it starts, so that it never shows twice even if the app closes midway.
        AppFeatureGate.markGuideShown()
        val steps = listOf(
            GuideRelativeLayout.Step(statusFragment.recyclerView.getChildAt(0), context.getString(R.string.guide_status)),
            GuideRelativeLayout.Step(rootView.findViewById(R.id.bottom_nav), context.resources.getQuantityString(R.plurals.guide_tabs, tabCount, tabCount)),
        )
        guide.show(steps) {}
    }
}
