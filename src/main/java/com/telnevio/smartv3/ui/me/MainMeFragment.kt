package com.telnevio.smartv3.ui.me

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/** The me tab: its rows (renderAdapterMethod) in the list rv. */
abstract class MainMeFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    /** Holds the tab's view, for posting work to it. */
    lateinit var dslViewHolder: DslViewHolder

    /** The ad banner once taken; ads show nothing here, so there is none. */
    var bannerItem: DslAdapterItem? = null

    open val adBannerItem: DslAdapterItem?
        get() = null

    /** Changes the rows, then redraws them. */
    fun renderAdapter(action: DslAdapter.() -> Unit) = dslAdapter.render(action)

    /** Builds the rows; called when the view is made and again on each resume. */
    abstract fun renderAdapterMethod()

    /** The tab became shown (true) or hidden (false). */
    open fun onFragmentVisibilityChanged(visible: Boolean) {}

    @CallSuper
    override fun initView() {
        dslViewHolder = DslViewHolder(mView)
        recyclerView = mView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        renderAdapterMethod()
    }
}
