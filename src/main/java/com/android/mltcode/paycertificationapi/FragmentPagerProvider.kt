package com.android.mltcode.paycertificationapi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Gives a pager its fragment manager and its pages, in order. */
interface FragmentPagerProvider {
    fun provideFragmentManager(): FragmentManager

    fun initFragments(): List<Fragment>
}

/** The same provider under the name the pager bases use. */
typealias FragmentManagerProvider = FragmentPagerProvider
