package com.galnevex.businesssdk.login;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * 外部登录监听器接口
 * 供外部调用方监听登录结果回调
 */
public interface ExternalLoginListener {

    /**
     * 登录成功回调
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

    /**
     * 登出回调
     */
    void onLogout();
}
