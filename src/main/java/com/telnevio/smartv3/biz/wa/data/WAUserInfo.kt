package com.telnevio.smartv3.biz.wa.data

/** The signed-in WA user, cached by WAManager. */
data class WAUserInfo(val pushname: String = "", val phoneNumber: String = "")
