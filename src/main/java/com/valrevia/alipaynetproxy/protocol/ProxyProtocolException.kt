package com.valrevia.alipaynetproxy.protocol

import com.android.mltcode.paycertificationapi.FrameHeader

/**
 * 代理协议校验不通过时抛出: [message] 为说明, [header] 为已解析出的代理命令头, 可为空.
 */
class ProxyProtocolException(
    message: String,
    val header: FrameHeader? = null
) : Exception(message)
