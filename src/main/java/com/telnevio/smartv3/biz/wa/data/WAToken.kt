package com.telnevio.smartv3.biz.wa.data

/** The gateway's answer to generate-token: status "success" with the session's bearer token. */
data class WAToken(val status: String = "", val data: WATokenData = WATokenData())

data class WATokenData(val token: String = "")
