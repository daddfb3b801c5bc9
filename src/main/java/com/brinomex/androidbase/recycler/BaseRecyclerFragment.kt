package com.brinomex.androidbase.recycler

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.R
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseFragment

/**
 * A fragment with one RecyclerView (id recycler_view in its layout): mList holds initList's items,
 * each row is itemLayoutId bound by initItem through mRecyclerAdapter.
 */
abstract class BaseRecyclerFragment<T> : BaseFragment() {
    lateinit var mRecyclerView: RecyclerView

    lateinit var mRecyclerAdapter: RecyclerView.Adapter<ViewHolder>

    val mList: MutableList<T> = ArrayList()

    /** How many rows the list has. */
    val count: Int
        get() = mList.size

    abstract fun itemLayoutId(): Int

    abstract fun initList(): List<T>

    abstract fun initItem(holder: ViewHolder, item: T, i: Int)

    @CallSuper
    override fun initView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view)
        mList.clear()
        mList.addAll(initList())
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerAdapter = object : CommonAdapter<T>(mContext, itemLayoutId(), mList) {
            override fun convert(holder: ViewHolder, t: T, position: Int) = initItem(holder, t, position)
        }
        mRecyclerView.adapter = mRecyclerAdapter
    }
}
