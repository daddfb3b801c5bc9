/*
 * Shows the fragments of a BaseFragmentPagerAdapter as pages of the layout's view_pager, passing
 * the activity itself as the adapter's provider. initView builds the adapter before any page can
 * be shown.
 */
package com.brinomex.androidbase.viewpager

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.FragmentManagerProvider
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

/** A screen of pages (ViewPager view_pager in its layout), one for each fragment of initFragments. */
abstract class BaseFragmentPagerActivity : BaseActivity(), FragmentManagerProvider {
    lateinit var mViewPager: ViewPager

    lateinit var mFragmentPagerAdapter: BaseFragmentPagerAdapter

    @CallSuper
    override fun initView() {
        mViewPager = findViewById(R.id.view_pager)
        val adapter = BaseFragmentPagerAdapter(this)
        mViewPager.adapter = adapter
        // Keeps every page loaded off screen. With three fragments the limit is 3, so swiping
        // never tears a page's fragment down.
        mViewPager.offscreenPageLimit = adapter.count
        mFragmentPagerAdapter = adapter
    }

    override fun provideFragmentManager(): FragmentManager = supportFragmentManager
}
