/*
 * Hosts a ViewPager found by the view_pager id in mView and fills it from a
 * BaseFragmentPagerAdapter given this fragment, which supplies childFragmentManager through
 * provideFragmentManager.
 */
package com.brinomex.androidbase.viewpager

import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.FragmentManagerProvider
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseFragment

abstract class BaseFragmentPagerFragment : BaseFragment(), FragmentManagerProvider {

    lateinit var mViewPager: ViewPager

    lateinit var mFragmentPagerAdapter: BaseFragmentPagerAdapter

    @CallSuper
    override fun initView() {
        mViewPager = mView.findViewById<View>(R.id.view_pager) as ViewPager
        val adapter = BaseFragmentPagerAdapter(this)
        mViewPager.adapter = adapter
        // The limit uses the page count read at this moment, so every page the adapter has now
        // stays created while off screen.
        mViewPager.offscreenPageLimit = adapter.count
        mFragmentPagerAdapter = adapter
    }

    override fun provideFragmentManager(): FragmentManager {
        return childFragmentManager
    }
}
