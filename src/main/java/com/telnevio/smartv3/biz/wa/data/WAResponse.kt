package com.telnevio.smartv3.biz.wa.data

/** The gateway's answer to a send or a logout. */
data class WAResponse(val success: Boolean = false)
