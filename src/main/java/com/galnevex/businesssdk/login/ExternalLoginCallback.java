package com.galnevex.businesssdk.login;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * 外部登录回调接口
 * 供外部调用方实现登录结果的回调处理
 */
public interface ExternalLoginCallback {

    /**
     * 登录成功回调
     *
     * @param loginStatus 登录状态信息
     */
    void onLoginSuccess(@NonNull2 LoginStatus loginStatus);

    /**
     * 登录失败回调
     *
     * @param message 错误消息
     * @param error 错误详情
     */
    void onLoginFailed(@NonNull2 String message, @NonNull2 ExternalLoginError error);
}
