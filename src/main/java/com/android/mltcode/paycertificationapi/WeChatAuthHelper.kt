/*
 * Starts a WeChat login by creating an API client for the app id, then either shows a short toast
 * when the WeChat client is not installed or sends an auth request asking for the user-info scope.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidthirdpartylogin.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatAuthHelper {
    fun openWeChatLogin(context: Context) {
        val mWechatAppId: String = getWeChatAppId(context)
        val weChatApi = WXAPIFactory.createWXAPI(context, mWechatAppId, false)
        val isWxAppInstalled = weChatApi.isWXAppInstalled
        if (!isWxAppInstalled) {
            ToastUtils.showShort("您还未安装微信客户端！")
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state value comes back with the auth response; here it is the app name string.
            req.state = context.getString(R.string.app_name)
            weChatApi.sendReq(req)
        }
    }
}
