package com.galnevex.businesssdk.fragment;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Fragment事件回调接口
 * 用于Fragment向外部通知用户操作事件
 */
public interface FragmentEventCallback {

    /**
     * 用户操作事件
     * @param action 操作类型
     * @param data 事件相关数据，不同action类型可能有不同的数据
     */
    void onEvent(@NonNull2 String action, @NonNull2 Object... data);
}
