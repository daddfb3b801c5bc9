package com.telnevio.smartv3.biz.wa.data

/** The gateway's answer to host-device: the signed-in user. */
data class WAProfile(val success: Boolean = false, val response: WAUserInfo? = null)
