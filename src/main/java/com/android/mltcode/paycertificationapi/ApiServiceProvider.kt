/*
 * Builds Retrofit service proxies for Api.BASE_URL. All of them share one lazily created Gson,
 * which writes nulls, and one lazily created OkHttpClient. buildRetrofit makes a new Retrofit on
 * every call, and both api and createService go through it.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telnevio.smartv3.network.Api
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider {

    /**
     * A getter, not a cached value: every read builds a new Retrofit and a new proxy.
     */
    val api: ApiService
        get() = createApi2()

    /**
     * 获取完整 API 地址
     */
    val baseUrl: String
        get() = Api.BASE_URL + "/"

    /**
     * 获取 Gson 对象
     */
    val gson: Gson by lazy { // 延迟初始化
        createGson()
    }

    /**
     * 获取 OkHttpClient 对象
     */
    val okHttpClient: OkHttpClient by lazy { // 延迟初始化
        createOkHttpClient()
    }

    /**
     * 获取 Retrofit 对象
     */
    val retrofit: Retrofit by lazy { // 延迟初始化
        createRetrofit()
    }

    fun createApi2(): ApiService {
        return buildRetrofit().create(ApiService::class.java)
    }

    /**
     * Reified so T::class.java resolves at the call site; T must be a Retrofit service interface.
     */
    inline fun <reified T> createService(): T {
       val  retrofit= buildRetrofit()
        return retrofit.create(T::class.java)

    }

    /**
     * 创建 Retrofit 对象
     */
    private fun createRetrofit() :Retrofit{
        return Retrofit.Builder()
            // 设置 API 接口地址
            .baseUrl(baseUrl)
            // 设置数据转换器
            .addConverterFactory(GsonConverterFactory.create(gson))
            // 设置 OkHttp 请求对象
            .client(okHttpClient)
            .build()
    }


    fun buildRetrofit(): Retrofit {
        // The trailing slash is needed because Retrofit rejects a base URL whose path lacks one.
        val retrofit =Retrofit.Builder()
            .baseUrl(Api.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient) // 使用前面创建的okHttpClient
            .build()
        return retrofit
    }

    /**
     * 创建 Gson 对象
     */
    private fun createGson() :Gson{
        // serializeNulls keeps null fields in request JSON as explicit nulls instead of dropping
        // them.
        return GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * 创建 OkHttpClient 对象
     */
    private fun createOkHttpClient() : OkHttpClient{
        // Connecting fails after 5 s, and any read or write stalled for over 15 s fails the call.
        return OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }
}
