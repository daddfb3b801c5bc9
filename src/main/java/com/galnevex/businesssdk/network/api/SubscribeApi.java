package com.galnevex.businesssdk.network.api;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 订阅相关API
 * 提供订阅/取消订阅专辑功能
 */
public interface SubscribeApi {

    /**
     * 添加或删除订阅
     *
     * @param operationType 操作类型
     * @param albumId 专辑ID
     * @param accessToken 访问令牌
     * @return 订阅结果
     */
    @GET("ximalayaos-openapi-xm/subscribe/add_or_delete")
    @NonNull2
    Single<BaseRequestInfo> addOrDeleteSubscribe(
            @Query("operation_type") int operationType,
            @Query("album_id") @NonNull2 String albumId,
            @Query("access_token") @NonNull2 String accessToken
    );

    /**
     * 检查订阅状态
     *
     * @param albumIds 专辑ID列表
     * @param accessToken 访问令牌
     * @return 订阅状态映射
     */
    @GET("ximalayaos-openapi-xm/xfm/subscribe/is_subscribe")
    @NonNull2
    Single<BaseRequestInfo<Map<String, Boolean>>> checkSubscribeStatus(
            @Query("album_ids") @NonNull2 String albumIds,
            @Query("access_token") @NonNull2 String accessToken
    );
}
