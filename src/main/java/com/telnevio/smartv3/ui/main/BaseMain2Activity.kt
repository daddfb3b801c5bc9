package com.telnevio.smartv3.ui.main

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.ALREADY_LOGIN
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.MessageDialog
import com.brinomex.androidbase.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.ai.fragment.AI2Fragment
import com.telnevio.smartv3.ui.device.Device2Fragment
import com.telnevio.smartv3.ui.me.Me2Fragment
import com.telnevio.smartv3.ui.status.MainStatus2Fragment
import com.telnevio.smartv3.ui.status.MainStatusFragment

/**
 * The main screen: the tabs status, sport, AI, device and me in a pager (view_pager) under the tab
 * bar (bottom_nav).
 */
abstract class BaseMain2Activity : BaseActivity() {
    lateinit var rootView: View
    lateinit var mViewPager: ViewPager
    lateinit var bottomNav: BottomNavigationView
    lateinit var statusFragment: MainStatusFragment

    /** The tabs shown, in order: their menu item and their fragment. */
    val tabs = ArrayList<Pair<Int, Fragment>>()

    @CallSuper
    override fun initView() {
        rootView = findViewById(R.id.root_view)
        mViewPager = findViewById(R.id.view_pager)
        bottomNav = findViewById(R.id.bottom_nav)
        bottomNav.inflateMenu(R.menu.main_tabs)
        statusFragment = MainStatus2Fragment()
        tabs.add(R.id.tab_status to statusFragment)
        tabs.add(R.id.tab_sport to MainSportFragment())
        tabs.add(R.id.tab_ai to AI2Fragment())
        tabs.add(R.id.tab_device to Device2Fragment())
        tabs.add(R.id.tab_me to Me2Fragment())
        mViewPager.offscreenPageLimit = tabs.size
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = tabs[position].second

            override fun getCount(): Int = tabs.size
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bottomNav.menu.findItem(tabs[position].first)?.isChecked = true
                viewPagerSelected(position)
            }
        })
        bottomNav.setOnNavigationItemSelectedListener { item ->
            val position = tabs.indexOfFirst { it.first == item.itemId }
            if (position >= 0 && position != mViewPager.currentItem) mViewPager.setCurrentItem(position, false)
            position >= 0
        }
    }

    /** The page at [position] became the one shown. */
    open fun viewPagerSelected(position: Int) {}

    override fun init(savedInstanceState: Bundle?) {
        syncUserInfo()
    }

    /** The server's profile of the user is taken: the screens waiting for the sign-in go on. */
    fun parseUserInfo(user: AppUser?) {
        EventBus.postEvent(ALREADY_LOGIN, user ?: AppUser())
    }

    /** The user checks their profile, which the me tab shows. */
    fun toPersonalInformationActivity() {
        if (tabs.any { it.first == R.id.tab_me }) bottomNav.selectedItemId = R.id.tab_me
    }

    /** The WeChat account the user signed in with has to be signed in again. */
    fun showWeChatOutLoginPopup() {
        MessageDialog(this).apply {
            setContentRes(R.string.wechat_out_login)
            setAction1(null)
            setAction2(R.string.confirm)
        }.showAtContent()
    }

}
