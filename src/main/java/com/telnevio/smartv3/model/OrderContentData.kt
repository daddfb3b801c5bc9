package com.telnevio.smartv3.model

/** One order of the user's: a watch face (eleId, its picture elePath) bought for amount; payStatus 1 is paid. */
data class OrderContentData(
    val orderNum: String = "",
    val orderType: String = "",
    val eleId: String = "",
    val elePath: String = "",
    val amount: Double = 0.0,
    val payStatus: Int = 0,
    val createdAt: String = "",
)

/** One page of orders from the server's order list. */
data class OrderData(
    val content: List<OrderContentData> = emptyList(),
    val pageNum: Int = 1,
    val total: Int = 0,
)
