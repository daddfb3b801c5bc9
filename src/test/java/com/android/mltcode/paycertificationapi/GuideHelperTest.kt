/*
 * Runs GuideHelper.showGuide on the main guide layout with a status tab that has no cards, and
 * checks that it stores the guide as shown in the default preferences, opens the guide at step 0,
 * and that the next button moves to a last step labelled done and then hides it.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.MainStatusFragment
import com.telnevio.smartv3.view.GuideRelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideHelperTest {
    /**
     * Overrides the layout and returns an empty card list, so showGuide gets a status tab without
     * cards.
     */
    class StatusTab : MainStatusFragment() {
        override fun layoutId(): Int = R.layout.v2_fragment_srf_rv

        override fun showCard(): ArrayList<DslAdapterItem?> = arrayListOf()
    }

    @Test
    fun theGuideShowsItsStepsOnceThenHides() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(R.layout.activity_main_guide)
        val root = activity.findViewById<View>(R.id.root_view)
        val guide = activity.findViewById<GuideRelativeLayout>(R.id.guide_layout)
        val status = StatusTab().apply { recyclerView = RecyclerView(activity) }
        // Starts with the shown flag cleared, so the stored true checked afterwards is set by
        // showGuide.
        SpStore.defaultSp.remove(AppFeatureGate.GUIDE_SHOWN, true)

        GuideHelper.showGuide(activity, status, 5, root, guide)

        assertTrue(SpStore.defaultSp.getBoolean(AppFeatureGate.GUIDE_SHOWN, false))
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(0, guide.currentStep)
        // Two steps: the second relabels the button, and a click on it hides the guide.
        guide.nextButton.performClick()
        assertEquals(1, guide.currentStep)
        assertEquals(activity.getString(R.string.guide_done), guide.nextButton.text.toString())
        guide.nextButton.performClick()
        assertEquals(View.GONE, guide.visibility)
    }
}
