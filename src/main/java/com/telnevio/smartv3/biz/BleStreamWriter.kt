/*
 * The result of onWrite is the result of sendStream, so the SDK gets false in two cases: when the
 * writer belongs to an expired request, and when it passes a null buffer. Each instance is bound
 * to one request id for its whole life.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.IWrite
import com.bluetrum.fota.utils.HexUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector

/**
 * 把 SDK 的 [IWrite] 写入转发到 [BleConnector.sendStream] 通道
 *
 * ## 并发归属校验（只读不改）
 * 每个 [BleStreamWriter] 持有创建时的 `expectedRequestId`；若
 * `WeChatPayManager.requestId` 已被下一轮 init 覆盖，说明本实例所属请求已过期，
 * 直接丢弃流命令并返回 false（与 [AutoCheckDeviceStateCallback] 的守卫同级防护）
 */
class BleStreamWriter(private val expectedRequestId: Long) : IWrite {

    override fun onWrite(bs: ByteArray?): Boolean {

        if (expectedRequestId != WeChatPayManager.requestId) {
            BleLogger.warning("WeChatPayManager initSdk onWrite -> expired requestId, drop stream")
            return false
        }

        BleLogger.debug("WeChatPayManager initSdk -> SDK onWrite bytes: ${HexUtils.bytesToHex(bs)}")

        return if (bs != null) {
            BleConnector.sendStream(BleKey.THIRD_PARTY_DATA, bs, 2)
        } else {
            // With a null buffer nothing is sent; stream logging is turned back on through
            // setDisableStreamLog(false), and the write is reported as failed.
            BleConnector.setDisableStreamLog(false)
            false
        }
    }
}
