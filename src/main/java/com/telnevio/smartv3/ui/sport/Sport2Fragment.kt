/*
 * Builds the sport tab as a pager with one page per mode from SportModeChecker.getSportModes(), in
 * that order. Tabs are titled with the workout name of each mode. A GPS mode gets the GPS start
 * page; any other mode gets the no-GPS page.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.mltcode.paycertificationapi.SportModeChecker
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.V2FragmentSportBinding
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.ui.sport.v2fragment.AppGpsStartSportFragment
import com.telnevio.smartv3.ui.sport.v2fragment.AppNoGpsStartSportFragment

/**
 * The sport tab of the main screen: a page for each sport the app can start, under tabs named by
 * sport, and the button to the list of all sports.
 */
class Sport2Fragment : BaseFragment() {
    private lateinit var binding: V2FragmentSportBinding

    override fun layoutId(): Int = R.layout.v2_fragment_sport

    override fun initView() {
        binding = V2FragmentSportBinding.bind(mView)
        val modes = SportModeChecker.getSportModes()
        // childFragmentManager nests the pages in this fragment. Only the shown page is resumed;
        // the others stay started.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = modes.size

            override fun getItem(position: Int): Fragment = modes[position].let {
                if (SportModeChecker.isGpsMode(it)) AppGpsStartSportFragment.newInstance(it) else AppNoGpsStartSportFragment.newInstance(it)
            }

            override fun getPageTitle(position: Int): CharSequence = getWorkoutName(mContext, SportRecordData(mMode = modes[position]))
        }
        // Tab labels come from getPageTitle, and a tap on a tab moves the pager.
        binding.table.setupWithViewPager(binding.viewPager)
        binding.ivMoreSport.setOnClickListener { startActivity(Intent(mContext, SportListActivity::class.java)) }
    }
}
