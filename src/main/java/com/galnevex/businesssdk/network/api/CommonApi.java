/*
 * Retrofit interface for user hub calls, each returning an RxJava Single that emits one parsed
 * response or an error. The subscription and history lists are paged by page and limit. Album
 * subscribe and unsubscribe both use GET, with the album id and the access token sent as query
 * parameters.
 */
package com.galnevex.businesssdk.network.api;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.network.bean.ApiResponse;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.CommonSubscribeResponse;
import com.galnevex.businesssdk.network.bean.HistoryInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every path here starts with a slash, so Retrofit resolves it from the host root of the base URL
 * and drops any path the base URL carries, unlike the other APIs whose paths are relative.
 */
public interface CommonApi {

    /**
     * 获取通用订阅列表
     *
     * @param accessToken 访问令牌
     * @param page 页码
     * @param limit 每页限制
     * @return 订阅列表响应
     */
    @GET("/ximalayaos-openapi-xm/hub/user/subscribe")
    @NonNull2
    Single<CommonSubscribeResponse> fetchCommonSubscribeList(
            @Query("access_token") @NonNull2 String accessToken,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取通用播放历史列表
     */
    @GET("/ximalayaos-openapi-xm/hub/user/history")
    @NonNull2
    Single<ApiResponse<List<HistoryInfo>>> fetchCommonHistoryList(
            @Query("access_token") @NonNull2 String accessToken,
            @Query("page") int page,
            @Query("limit") int limit
    );
/**
 * 订阅专辑
 */
@GET("/ximalayaos-openapi-xm/xfm/subscribe/subscribe")
@NonNull2
Single<BaseRequestInfo> subscribeAlbum(
        @Query("album_id") long albumId,
        @Query("access_token") @NonNull2 String accessToken
);

/**
 * 取消订阅专辑
 */
@GET("/ximalayaos-openapi-xm/xfm/subscribe/unsubscribe")
@NonNull2
Single<BaseRequestInfo> unsubscribeAlbum(
        @Query("album_id") long albumId,
        @Query("access_token") @NonNull2 String accessToken
);
}
