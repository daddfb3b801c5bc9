/*
 * Broadcast receiver that, for any received intent, creates a WeChat open SDK API object for the
 * app ID returned by getWeChatAppId, with signature checking turned off.
 */
package com.telnevio.androidthirdpartylogin.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.getWeChatAppId
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatRegister : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // 注册到微信
        WXAPIFactory.createWXAPI(context, getWeChatAppId(context), false)
    }
}
