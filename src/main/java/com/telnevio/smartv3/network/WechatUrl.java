/*
 * Groups three relative paths under /wechat/pay for getting and changing the device state and for
 * getting the pay MAC address; it defines no field keys, only the paths and a singleton.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class WechatUrl {
    @NonNull2
    public static final String GET_DEVICE_STATE = "/wechat/pay/getDeviceState";
    @NonNull2
    public static final String CHANGE_DEVICE_STATE = "/wechat/pay/changeDeviceState";
    @NonNull2
    public static final String GET_PAY_MAC_ADDRESS = "/wechat/pay/getPayMacAddress";

    @NonNull2
    public static final WechatUrl INSTANCE = new WechatUrl();

    private WechatUrl() {}
}
