package com.brinomex.androidbase.list

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.brinomex.androidbase.R
import com.brinomex.androidbase.base.BaseActivity

/**
 * A screen with one ListView (id list_view in its layout): mList is the list initList returns (a copy
 * when that one is not an ArrayList), so rows added to it show on notifyDataSetChanged; each row is
 * itemLayoutId bound by initItem.
 */
abstract class BaseListActivity<T> : BaseActivity() {
    lateinit var mListView: ListView

    var mList: MutableList<T> = ArrayList()
        private set

    val mListAdapter: BaseAdapter = object : BaseAdapter() {
        override fun getCount(): Int = mList.size

        override fun getItem(position: Int): T = mList[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder = ViewHolderHelper.getHolder(this@BaseListActivity, convertView, parent, itemLayoutId(), position)
            initItem(holder, mList[position], position)
            return holder.convertView
        }
    }

    abstract fun itemLayoutId(): Int

    abstract fun initList(): List<T>

    abstract fun initItem(holder: ViewHolderHelper, item: T, position: Int)

    @CallSuper
    override fun initView() {
        mListView = findViewById(R.id.list_view)
        val list = initList()
        @Suppress("UNCHECKED_CAST")
        mList = if (list is ArrayList<*>) list as MutableList<T> else list.toMutableList()
        mListView.adapter = mListAdapter
    }
}
