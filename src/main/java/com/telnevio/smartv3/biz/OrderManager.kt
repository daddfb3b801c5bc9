package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.OrderData
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.DeleteAccountOrderList
import com.telnevio.smartv3.network.GetTranslationOrderList
import com.telnevio.smartv3.network.NetWorkUtils

/** The user's orders on the server: their pages by type, their removal, and the links to an order's page. */
object OrderManager {
    const val PAGE_SIZE = 20

    /** The order type of watch faces bought. */
    const val ORDER_TYPE_WATCH_FACE = "WatchFace"

    private var promptShowing = false

    /** The first page of watch face orders, as refreshOrders last read it. */
    var latestOrders: OrderData? = null
        private set

    /** Whether the prompt about an order shows, so that it shows only once. */
    fun setPromptShowing(showing: Boolean) {
        promptShowing = showing
    }

    /** Page [pageNum] (from 1) of the user's orders of [orderType]; null when it can't be had. */
    fun fetchOrderList(orderType: String, pageNum: Int, callback: (OrderData?) -> Unit) {
        val params = mapOf(
            GetTranslationOrderList.IDENTITY to AppFeatureGate.getUserIdentity(),
            GetTranslationOrderList.ORDER_TYPE to orderType,
            GetTranslationOrderList.PAGE_NUM to pageNum.toString(),
            GetTranslationOrderList.PAGE_SIZE to PAGE_SIZE.toString(),
        )
        NetWorkUtils.post(GetTranslationOrderList.URL, params, object : ResultCallback<OrderData> {
            override fun handleResponse(response: OrderData?) = callback(response)

            override fun handleError(error: String) {
                LogUtils.d("fetchOrderList $orderType $pageNum: $error")
                callback(null)
            }
        })
    }

    /** Removes the order from the user's list; [callback] hears whether it went. */
    fun deleteOrder(orderNum: String, callback: ((Boolean) -> Unit)? = null) {
        val params = mapOf(
            DeleteAccountOrderList.IDENTITY to AppFeatureGate.getUserIdentity(),
            DeleteAccountOrderList.ORDER_NUM to orderNum,
        )
        NetWorkUtils.post(DeleteAccountOrderList.URL, params, object : ResultCallback<Any> {
            override fun handleResponse(response: Any?) {
                callback?.invoke(true)
            }

            override fun handleError(error: String) {
                LogUtils.d("deleteOrder $orderNum: $error")
                callback?.invoke(false)
            }
        })
    }

    /** Reads the first page of watch face orders again (after a purchase on the watch). */
    fun refreshOrders() {
        fetchOrderList(ORDER_TYPE_WATCH_FACE, 1) { latestOrders = it }
    }

    /** The server's address that an order's web page is under. */
    fun getOrderBaseUrl(): String = Api.BASE_URL

    fun buildOrderUrl(orderNum: String, baseUrl: String, path: String): String = "$baseUrl$path?orderNum=$orderNum"
}
