package com.telnevio.smartv3.ui.order.fragment

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.OrderContentData

/**
 * A paged list of the user's orders of one orderType: mList holds the page read by getOrderList,
 * setAdapter shows it in the RecyclerView through dslAdapter.
 */
abstract class BaseOrderListFragment : BaseFragment() {
    /** The path of an order's pay page on the server. */
    private val orderPayPath = "/order/pay"

    val mList: MutableList<OrderContentData> = ArrayList()

    var orderType: String = ""

    /** The page read last, from 1. */
    var pageNum: Int = 1

    val dslAdapter = DslAdapter()

    lateinit var dslViewHolder: DslViewHolder

    override fun layoutId(): Int = R.layout.fragment_order_list

    open fun recyclerViewId(): Int = R.id.recycler_view

    /** Reads page pageNum into mList, then calls setAdapter. */
    abstract fun getOrderList()

    abstract fun setAdapter()

    /** Changes the list, then redraws it. */
    fun renderAdapter(action: DslAdapter.() -> Unit) = dslAdapter.render(action)

    override fun initView() {
        dslViewHolder = DslViewHolder(mView)
        val recyclerView = mView.findViewById<RecyclerView>(recyclerViewId())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        pageNum = 1
        getOrderList()
    }

    /** Drops row [i] from mList. */
    fun deleteRecord(i: Int) {
        if (i in mList.indices) mList.removeAt(i)
    }

    fun deleteOrder(orderNum: String) = OrderManager.deleteOrder(orderNum)

    /** Asks whether to pay the unpaid order, then opens its pay page. */
    fun showConfirm(orderNum: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.order_pay_confirm, orderNum))
            .setNegativeButton(R.string.order_cancel, null)
            .setPositiveButton(R.string.order_pay) { _, _ ->
                val url = OrderManager.buildOrderUrl(orderNum, OrderManager.getOrderBaseUrl(), orderPayPath)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .show()
    }
}
