package com.galnevex.businesssdk.network.api;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.TemplateResult;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 模板内容相关 API
 */
public interface TemplateApi {

    /**
     * 预校验内容
     *
     * @param itemIds 内容ID列表
     * @param uid     用户ID
     */
    @GET("xmly-iot-api/content/sku/item_valid")
    @NonNull2
    Single<BaseRequestInfo<Map<String, Boolean>>> getSkuItemValid(
            @Query("item_ids") @NonNull2 String itemIds,
            @Query("uid") long uid
    );

    /**
     * 查询页面模板内容
     */
    @GET("xmly-iot-api/content/template/get")
    @NonNull2
    Single<BaseRequestInfo<java.util.List<TemplateResult>>> getTemplate(
            @Query("tag") @NonNull2 String tag,
            @Query("access_token") @NonNull2 String accessToken,
            @Query("uid") long uid
    );
}
