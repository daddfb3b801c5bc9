/*
 * Shows a paged list of watch face orders in a RecyclerView with swipe menus, fetching pages
 * through OrderManager and building one DslAdapter item per order. getOrderList loads the current
 * page into the inherited mList and then calls setAdapter. setAdapter shows a loading state, fills
 * in rows after a delay, and appends later pages on load-more by advancing pageNum. findData binds
 * each row through initItem, wires the swipe delete button, and asks for confirmation when an
 * unpaid order is tapped.
 */
package com.telnevio.smartv3.ui.order.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.formatAmount
import com.android.mltcode.paycertificationapi.isPaid
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.OrderContentData

class DialOrderListFragment : BaseOrderListFragment() {

    override fun getOrderList() {
        // A null result keeps the previous mList, but setAdapter still runs, so the list is
        // redrawn from whatever mList holds.
        OrderManager.fetchOrderList(orderType, pageNum) {
            if (it != null) {
                mList.clear()
                mList.addAll(it.content.toMutableList())
            }
            setAdapter()
        }
    }

    /**
     * orderType must be set here, before any fetch reads it.
     */
    init {
        orderType = "WatchFace"
    }

    /**
     * Overwritten on every row bind, so it holds the order number of the row bound most recently.
     */
    var itemOrderNum: String = ""

    fun findData(adapter: DslAdapter, mData: List<OrderContentData>) {
        LogUtils.d("findData $orderType mData = ${mData.size}")
        mData.forEach { data ->
            adapter.dslItem(R.layout.item_order_integral) {
                itemSwipeMenuFlag = 4

                // Runs on each bind, so i is the row's position at bind time, while data stays
                // fixed to the order this item was built for.
                itemBindOverride = { itemHolder, i, _, _ ->
                    initItem(itemHolder, data, i)
                    itemOrderNum = data.orderNum

                    itemHolder.click(R.id.bt_delete_record) {
                        // The menu is closed before the item is removed, and the adapter switches
                        // to status 1 (the empty layout registered in setAdapter) once the last
                        // row is gone.
                        deleteRecord(i)
                        deleteOrder(data.orderNum)
                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                        itemDslAdapter?.removeItem(this)
                        if (itemDslAdapter?.dataItems?.size == 0) {
                            adapter.setAdapterStatus(1)
                        }
                        itemDslAdapter?.updateItemDepend()
                    }

                    // Forward touches on the item panel to the row so the swipe menu keeps working
                    itemHolder.view(R.id.ll_item_panel)?.setOnTouchListener { view, motionEvent ->
                        return@setOnTouchListener itemHolder.itemView.onTouchEvent(motionEvent)
                    }
                }

                // Paid orders do nothing on tap except close any open swipe menu.
                itemClick = {
                    if (!isPaid(data.payStatus)) {
                        showConfirm(data.orderNum)
                    }
                    _itemSwipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    /**
     * Every view lookup may return null, so each update uses a safe call and a missing view is
     * skipped.
     */
    fun initItem(holder: DslViewHolder, item: OrderContentData, i: Int) {
        val imgView = holder.v<ImageView>(R.id.order_integral_img)
        imgView?.visibility = View.VISIBLE
        if (imgView != null) {
            Glide.with(requireActivity()).load(item.elePath).into(imgView)
        }

        val amountView = holder.v<TextView>(R.id.order_integral_amount)
        val orderNumTextView = holder.v<TextView>(R.id.order_integral_orderNum)
        val orderTimeView = holder.v<TextView>(R.id.order_integral_time)
        val orderNumTitleView = holder.v<TextView>(R.id.order_integral_orderNum_title)
        orderNumTitleView?.text = getString(R.string.order_orderNum) + ":"
        amountView?.text = getString(R.string.order_pay_amount_name) + ": " + formatAmount(item.amount)
        orderNumTextView?.text = item.orderNum
        orderTimeView?.text = item.createdAt

        val payStatusView = holder.v<TextView>(R.id.order_integral_pay_status)
        payStatusView?.let {
            val statusText: String
            val color: Int
            // A paid order shows the paid text in the normal color; any other status shows the
            // created text in orange.
            if(isPaid(item.payStatus)){
                statusText = getString(R.string.order_pay_status_payed)
                color = ColorUtils.getColor(it.context, R.color.text_color)
            } else{
                statusText = getString(R.string.order_pay_status_created)
                color = ColorUtils.getColor(it.context, R.color.order_text_orange)
            }

            it.text = statusText
            it.setTextColor(color)
        }
    }

    override fun setAdapter() {
        // Status 2 is set first, so a loading state shows until the delayed block replaces it.
        renderAdapter {
            // 第一次加载
            setAdapterStatus(2)
            // Status 1 maps to the empty layout, both here and when the last row is deleted.
            dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.layout_sport_empty_v2
            dslViewHolder.postDelay(300) {
                renderAdapter {
                    setAdapterStatus(0)
                    if(mList.isEmpty()){
                        this@DialOrderListFragment.dslAdapter.setAdapterStatus(1)
                    } else {
                        // Clearing first stops rows from repeating when getOrderList calls
                        // setAdapter again.
                        clearAllItems()
                        findData(this, mList)
                        setLoadMoreEnable(true)
                    }
                }
            }
            dslLoadMoreItem.onLoadMore = {
                renderAdapter {
                    // pageNum stays advanced whatever the fetch returns. A non-empty page appends
                    // rows and passes 0 to setLoadMore, while an empty or missing page passes 2.
                    pageNum++
                    OrderManager.fetchOrderList(orderType, pageNum) {
                        if (it != null && it.content != null && it.content.isNotEmpty()) {
                            findData(this, it.content)
                            setLoadMore(0)
                        } else {
                            setLoadMore(2)
                        }
                    }
                }
            }
            render {
                setAdapterStatus(0)
            }
        }
        // Installed on the fragment's RecyclerView so that the rows' _itemSwipeMenuHelper calls
        // have a helper to act on.
        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))
    }
}
