/*
 * Suspends for 30 000 ms, then sets the verify timeout flag and calls checkAndActivate so the
 * device's real activation state settles the flow. Cancelling the coroutine during the delay skips
 * both steps.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.BleLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待校验结果的超时保护协程体
 *
 * 等待 30 秒后标记校验超时，并以设备实际激活状态收口
 */
internal suspend fun CoroutineScope.runVerifyTimeout() {
    delay(30000L)
    BleLogger.warning("WeChatPayManager Verification timeout (30s), reading device actual activation state as fallback")
    WeChatPayManager.setVerifyTimeoutActive(true)
    WeChatPayManager.checkAndActivate()
}
