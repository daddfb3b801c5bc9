/*
 * Serves a fixed list of fragments as ViewPager pages. The list is read once from the provider
 * when the adapter is made. Titles are optional, and setTitles replaces them and redraws the
 * pages.
 */
package com.brinomex.androidbase.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.android.mltcode.paycertificationapi.FragmentPagerProvider

/** Pages of the fragments that [provider] gives, titled by setTitles. */
class BaseFragmentPagerAdapter(provider: FragmentPagerProvider) :
    FragmentPagerAdapter(provider.provideFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: List<Fragment> = provider.initFragments()

    private var titles: Array<out CharSequence?> = emptyArray()

    fun setTitles(vararg titles: CharSequence?) {
        this.titles = titles
        notifyDataSetChanged()
    }

    @JvmName("setTitleArray")
    fun setTitles(titles: Array<CharSequence?>) = setTitles(*titles)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Positions past the given titles get a null title, e.g. two titles for three pages leave the
     * third untitled.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
