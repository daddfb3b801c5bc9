/*
 * Builds the sport tab's two pages from PAGES and gives them to a FragmentPagerAdapter on the
 * child fragment manager. The TabLayout then takes its tab labels from getPageTitle. The pager
 * reads pages by index, so the order in PAGES is the order of the tabs.
 */
package com.telnevio.smartv3.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brinomex.androidbase.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.v2fragment.AppGpsStartSportFragment
import com.telnevio.smartv3.ui.sport.v2fragment.AppNoGpsStartSportFragment

/**
 * The sport tab: the outdoor (GPS) and indoor (no GPS) start pages in a pager (view_pager) with
 * their tabs (table).
 */
class MainSportFragment : BaseFragment() {
    val pages = ArrayList<Pair<Int, Fragment>>()

    override fun layoutId(): Int = R.layout.v2_fragment_sport

    override fun initView() {
        // Each entry's constructor reference is called here, so every initView creates new page
        // fragments rather than reusing old ones.
        for ((title, page) in PAGES) pages.add(title to page())
        val pager = mView.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position].second

            override fun getCount(): Int = pages.size

            // Titles are string resources resolved when the tab bar asks for them; for example,
            // position 0 gives the text of sport_outdoor.
            override fun getPageTitle(position: Int): CharSequence = getString(pages[position].first)
        }
        mView.findViewById<TabLayout>(R.id.table).setupWithViewPager(pager)
    }

    companion object {
        val PAGES = listOf(
            R.string.sport_outdoor to ::AppGpsStartSportFragment,
            R.string.sport_indoor to ::AppNoGpsStartSportFragment,
        )
    }
}
