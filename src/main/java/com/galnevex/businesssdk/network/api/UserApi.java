/*
 * Retrofit interface for account calls: temporary and authorized tokens, mobile, ticket and
 * third-party logins, token refresh, and profile reads and writes. Each method returns a cold
 * RxJava Single, so no request goes out until something subscribes, and HTTP or parse failures
 * arrive through its error path. Methods marked FormUrlEncoded send their Field values as a form
 * body, while GET methods put their values in the query string. Paths have no leading slash, so
 * Retrofit appends them to the path of the base URL.
 */
package com.galnevex.businesssdk.network.api;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.galnevex.businesssdk.network.bean.BaseRequestInfo;
import com.galnevex.businesssdk.network.bean.MobileLoginData;
import com.galnevex.businesssdk.network.bean.OAuth2RefreshToken;
import com.galnevex.businesssdk.network.bean.Persona;
import com.galnevex.businesssdk.network.bean.Profile;
import com.galnevex.businesssdk.network.bean.TicketAuthData;
import com.galnevex.businesssdk.network.bean.Token;
import com.galnevex.businesssdk.network.bean.TokenInfo;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The authorize call carries a CONNECT_TIMEOUT header with value 1. Retrofit itself only sends it
 * as a request header, so any change to the connect timeout has to come from the HTTP client
 * reading that header. Its uid and token may be null, and Retrofit leaves a null Field out of the
 * form body instead of sending an empty value.
 */
public interface UserApi {

    /**
     * 获取临时访问令牌
     *
     * @param domain 域类型
     * @return 临时访问令牌
     */
    @POST("ximalayaos-openapi-xm/oauth2/secure_access_token")
    @FormUrlEncoded
    @NonNull2
    Single<Token> getTempAccessToken(@Field("domain") int domain);

    /**
     * 用户授权
     *
     * @param uid   用户ID
     * @param token 访问令牌
     * @return 授权信息
     */
    @Headers("CONNECT_TIMEOUT: 1")
    @POST("ximalayaos-openapi-xm/oauth2/v2/authorize")
    @FormUrlEncoded
    @NonNull2
    Single<TokenInfo> authorize(@Field("uid") @Nullable2 String uid,
                                @Field("token") @Nullable2 String token);

    /**
     * 上传用户信息
     *
     * @param uid       用户ID
     * @param nickName  昵称
     * @param logoPic   头像URL
     * @param sex       性别
     * @param birthYear 出生年
     * @param birthMon  出生月
     * @param birthDay  出生日
     * @return 上传结果
     */
    @POST("ximalayaos-usercenter/api/userInfo/recordUserBaseInfo")
    @FormUrlEncoded
    @NonNull2
    Single<BaseRequestInfo> uploadUserMessage(@Field("userId") long uid,
                                              @Nullable2 @Field("nickname") String nickName,
                                              @Nullable2 @Field("logoPic") String logoPic,
                                              @Field("sex") int sex,
                                              @Field("birthYear") int birthYear,
                                              @Field("birthMonth") int birthMon,
                                              @Field("birthDay") int birthDay);

    /**
     * 手机号登录
     *
     * @param mobile 手机号
     * @return 授权信息
     */
    @GET("ximalayaos-openapi-xm/haobai/login")
    @NonNull2
    Single<BaseRequestInfo<MobileLoginData>> loginWithMobile(@Query("mobile") @NonNull2 String mobile);

    /**
     * 三方平台鉴权接口
     *
     * @param thirdInfo 三方鉴权信息
     * @return 授权信息
     */
    @GET("ximalayaos-openapi-xm/third/auth/token")
    @NonNull2
    Single<BaseRequestInfo<OAuth2RefreshToken>> loginWithThirdPartyToken(@Query("third_info") @NonNull2 String thirdInfo);

    // Profile 相关接口
    
    @GET("ximalayaos-openapi-xm/profile/persona")
    @NonNull2
    Single<Persona> getPersona(@Query("access_token") @NonNull2 String accessToken);

    /**
     * Unlike the login endpoints, the persona, profile, token and refresh calls parse the response
     * body straight into their own type rather than inside a BaseRequestInfo wrapper.
     */
    @GET("ximalayaos-openapi-xm/profile/user_info")
    @NonNull2
    Single<Profile> getProfile(@Query("access_token") @NonNull2 String accessToken);

    // Token刷新接口
    @POST("ximalayaos-openapi-xm/oauth2/refresh_token")
    @FormUrlEncoded
    @NonNull2
    Single<OAuth2RefreshToken> refreshToken(@Field("refresh_token") @NonNull2 String refreshToken);

    // 喜马鉴权接口
    // 三方鉴权信息
    @GET("ximalayaos-openapi-xm/third/ticket/auth")
    @NonNull2
    Single<BaseRequestInfo<TicketAuthData>> ticketAuth(@Query("ticket") @NonNull2 String ticket);

}
