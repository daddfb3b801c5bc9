package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * A kind of QR code the watch can show (a payment app's receipt code, a card code, ...): the list it belongs to,
 * the stream type it is sent to the watch as, its icon and name; dateTime names a code the user saved.
 */
data class QrcodeTypeInfo(
    var qrcodeType: Int = 0,
    var qrcodeStreamType: Int = 0,
    var icon: Int = 0,
    var name: String = "",
    var dateTime: Long = System.currentTimeMillis(),
) : Serializable
