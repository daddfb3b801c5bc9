package com.brinomex.androidbase.recycler

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.base.BaseActivity

/**
 * A screen whose list is a DslAdapter on the RecyclerView recyclerViewId, optionally inside the
 * SwipeRefreshLayout refreshLayoutId (0: none). onInitBaseLayoutAfter runs once initView is done.
 */
abstract class BaseDSLRecyclerActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    /** Holds the screen's content view, for posting work to it. */
    lateinit var dslViewHolder: DslViewHolder

    var refreshLayout: SwipeRefreshLayout? = null

    abstract fun recyclerViewId(): Int

    abstract fun refreshLayoutId(): Int

    /** Changes the list (the adapter is also handed in), then redraws it. */
    fun renderAdapter(action: DslAdapter.(DslAdapter) -> Unit) = dslAdapter.render { action(this) }

    @CallSuper
    override fun initView() {
        dslViewHolder = DslViewHolder(findViewById<View>(android.R.id.content))
        recyclerView = findViewById(recyclerViewId())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = dslAdapter
        if (refreshLayoutId() != 0) {
            refreshLayout = findViewById<SwipeRefreshLayout>(refreshLayoutId())?.also { it.setOnRefreshListener(this) }
        }
    }

    open fun onInitBaseLayoutAfter() {}

    override fun onRefresh() {
        refreshLayout?.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitBaseLayoutAfter()
    }
}
