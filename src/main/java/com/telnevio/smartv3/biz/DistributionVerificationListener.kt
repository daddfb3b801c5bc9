/*
 * Reacts to the SDK verification outcome. Each of the three paths first calls cancelVerifyTimeout,
 * so the 30 second fallback is stopped before the result is acted on.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertification.call.VerificationListener
import com.android.mltcode.paycertificationapi.BleLogger

/**
 * SDK 校验结果监听：成功时完成激活；出错或结果未知时复位激活中状态并回调失败
 */
class DistributionVerificationListener : VerificationListener {

    override fun onSuccess() {
        BleLogger.debug("WeChatPayManager distributionData -> onSuccess: verification succeeded")
        WeChatPayManager.cancelVerifyTimeout()
        WeChatPayManager.onActivatedSuccess()
    }

    override fun onError(code: Int) {
        WeChatPayManager.cancelVerifyTimeout()
        WeChatPayManager.setActivating(false)
        BleLogger.error("WeChatPayManager distributionData -> onError: code = $code")
        // Unlike the auto check error path, which reports (false, false), the first flag here is
        // the current isActivated() value. A device that was already activated is still reported
        // as activated, while the second flag is false.
        WeChatPayManager.stateCallback?.invoke(WeChatPayManager.isActivated(), false)
    }

    /**
     * Handled exactly like onError apart from the log text.
     */
    override fun onUnknown(code: Int) {
        WeChatPayManager.cancelVerifyTimeout()
        WeChatPayManager.setActivating(false)
        BleLogger.error("WeChatPayManager distributionData -> onUnknown: code = $code")
        WeChatPayManager.stateCallback?.invoke(WeChatPayManager.isActivated(), false)
    }
}
