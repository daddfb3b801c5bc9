package com.telnevio.smartv3.biz.wa.data

/** A message the WA gateway pushes over its socket; t is the send time in seconds. */
data class WAMessage(
    val from: String = "",
    val to: String = "",
    val type: String = "",
    val content: String = "",
    val t: Long = 0,
    val isGroupMsg: Boolean = false,
    val isGif: Boolean = false,
    val vcardFormattedName: String = "",
    val pollName: String = "",
    val eventName: String = "",
    val sender: WASender = WASender(),
)

data class WASender(val pushname: String = "", val isMe: Boolean = false)
