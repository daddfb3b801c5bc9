/*
 * Enumerates kinds of login failure, each pairing a numeric code with a Chinese message, and is
 * passed to login callbacks as the error argument. Codes do not share one range: most are 100x,
 * the third-party ones have eight digits, and the service error is 500.
 */
package com.galnevex.businesssdk.login;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * 外部登录错误枚举
 * 定义登录过程中可能发生的各种错误类型
 */
public enum ExternalLoginError {
    INVALID_TICKET(1001, "无效的登录票据"),
    INVALID_MOBILE(1002, "无效的手机号"),
    LOGIN_FAILED(1003, "登录失败"),
    NETWORK_ERROR(1004, "网络错误"),
    TOKEN_REFRESH_FAILED(1005, "Token刷新失败"),
    TOKEN_EXPIRED(1006, "Token已过期"),
    THIRD_PARTY_AUTH_FAILED(50001001, "三方鉴权信息失败"),
    THIRD_PARTY_NOT_BOUND(50001002, "未绑定喜马账号"),
    THIRD_PARTY_SERVICE_ERROR(500, "服务异常");

    private final int code;
    @NonNull2
    private final String message;

    ExternalLoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 获取错误码
     */
    public final int getCode() {
        return code;
    }

    /**
     * 获取错误消息
     */
    @NonNull2
    public final String getMessage() {
        return message;
    }
}
