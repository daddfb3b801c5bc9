package com.telnevio.smartv3.model

/** One stock of the user's list as the server sends it: its code and the latest price and change. */
data class Stock(
    var code: String = "",
    var realTimeClose: Float = 0f,
    var realTimeChange: Float = 0f,
    var realTimeChangePercentage: Float = 0f,
)
