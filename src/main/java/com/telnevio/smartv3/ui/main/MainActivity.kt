/*
 * Main screen built on BaseMain2Activity. During view setup it prepares the Health Connect
 * uploader, may schedule the first-run guide, and opens any team join link that arrived earlier. A
 * message under the HEALTH_CONNECT tag starts a health data upload. When a pager page is selected,
 * an AI2Fragment or Me2Fragment at that index is told it became visible.
 */
package com.telnevio.smartv3.ui.main

import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.GuideHelper
import com.android.mltcode.paycertificationapi.HEALTH_CONNECT
import com.android.mltcode.paycertificationapi.Subscribe
import com.telnevio.smartv3.biz.fitness_site.google.GoogleHealth
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.ai.fragment.AI2Fragment
import com.telnevio.smartv3.ui.me.Me2Fragment
import com.telnevio.smartv3.ui.me.team_sports.TeamJoinActivity
import com.telnevio.smartv3.view.GuideRelativeLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseMain2Activity() {
    /** Uploads the synced records the save tasks queue to Health Connect, as each batch is saved. */
    private val googleHealth = GoogleHealth(this)

    override fun layoutId(): Int {
        return R.layout.activity_main_guide
    }

    override fun initView() {
        super.initView()
        googleHealth.initViewModels()
        loadingView()
        // The app is up: a team join link that came before it opens now.
        TeamJoinActivity.markAppLaunched()
        TeamJoinActivity.launchPendingLink(this)
    }

    override fun initEvent(): Boolean {
        return true
    }

    @Subscribe(tag = HEALTH_CONNECT)
    fun onHealthConnect(data: Any) {
        googleHealth.postHealthConnectData()
    }

    private fun loadingView(){
        if (AppFeatureGate.shouldShowGuide()){
            val guideRelativeLayout:GuideRelativeLayout = findViewById(R.id.guide_layout)
            loadingGuideView(guideRelativeLayout)
        }
    }

    /**
     * describe: 加载引导页
     */
    private fun loadingGuideView(guideRelativeLayout: GuideRelativeLayout){
        // The coroutine runs in lifecycleScope, so the delayed guide is dropped if the activity is
        // destroyed during the 4000 ms wait.
        lifecycleScope.launch {
            delay(4000L)
            // Switches to the first page before counting rows, so the guide always starts from
            // that page.
            mViewPager.currentItem = 0
            // The guide needs at least two child views in the status list. With zero or one it is
            // skipped, and nothing here tries again.
            if(statusFragment.recyclerView.childCount != 0 && statusFragment.recyclerView.childCount >= 2){
                GuideHelper.showGuide(mContext, statusFragment, bottomNav.menu.size(), rootView, guideRelativeLayout)
            }
        }
    }

    override fun viewPagerSelected(position: Int) {
        super.viewPagerSelected(position)
        // The pager position is used directly as the index into the fragment manager's list. Other
        // fragment types get no visibility call, and no fragment is told it became hidden.
        supportFragmentManager.fragments[position].let {
            when (it) {
                is AI2Fragment -> {
                    it.onFragmentVisibilityChanged(true)
                }
                is Me2Fragment -> {
                    it.onFragmentVisibilityChanged(true)
                }
            }
        }
    }
}
