package com.telnevio.smartv3.ui.ai.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R

/**
 * The AI tab: a list (rv) of the AI features, each row opening its screen. Its one row, search
 * online, is added in initView.
 */
open class AI2Fragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    /** Whether the tab is the one shown. */
    var isShown = false
        private set

    override fun layoutId(): Int = R.layout.v2_fragment_ai

    override fun initView() {
        recyclerView = mView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        addEntry(R.string.ai_search_online, SEARCH_ONLINE)
    }

    /** Adds a row titled [title] that opens the activity named [activityClass]. */
    fun addEntry(title: Int, activityClass: String) {
        dslAdapter.render {
            dslItem(R.layout.item_ai_entry) {
                itemBindOverride = { holder, _, _, _ -> holder.v<TextView>(R.id.tv_title)?.setText(title) }
                itemClick = { startActivity(Intent().setClassName(requireContext(), activityClass)) }
            }
        }
    }

    open fun onFragmentVisibilityChanged(visible: Boolean) {
        isShown = visible
    }

    companion object {
        const val SEARCH_ONLINE = "com.telnevio.smartv3.ui.ai.SearchOnlineActivity"
    }
}
