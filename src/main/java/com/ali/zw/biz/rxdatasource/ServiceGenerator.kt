/*
 * Builds Retrofit service proxies, each bound to one base URL taken from BuildConfig or passed in.
 * Every factory method goes through create, so all services share one setup: an OkHttp client with
 * a silent logging interceptor followed by NetInterceptor, RxJava2 call adaptation and Gson
 * conversion. Nothing is cached, so each call builds a fresh client and Retrofit instance.
 */
package com.ali.zw.biz.rxdatasource

import com.midanor.dtdataengine.utils.NetInterceptor
import com.eldero.android.zhejiang.activity.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, and appending "app_api/"
     * makes relative endpoint paths resolve beneath that segment.
     */
    private var BASE_SERVER_URL = BuildConfig.BASE_URL.toString() + "app_api/"
    private var BASE_USER_URL = BuildConfig.BASE_USER_URL.toString() + "app_api/"
    /**
     * Used as-is, so the BuildConfig value itself must end with a slash.
     */
    private var BASE_OTHER_URL= BuildConfig.BASE_CITY_LOCATION_URL.toString() //位置查询接口
    private var BASE_SEARCH_URL= BuildConfig.BASE_SEARCH_URL.toString() //搜索
    private var BASE_MESSAGE_URL= BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString()
    private var BASE_EVALUATE_URL= BuildConfig.BASE_EVALUATE_URL.toString()
    private var BASE_MINA_URL = BuildConfig.MINA_URL.toString() + "app_api/"

    private fun create(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // NONE makes this interceptor pass requests through without logging; raise the
                    // level to inspect traffic.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                .addInterceptor(NetInterceptor())
                .build()
        )
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @JvmStatic
    fun <S> createUserService(serviceClass: Class<S>) =
        create(BASE_USER_URL).create(serviceClass)

    fun <S> createSearchService(serviceClass: Class<S>) =
        create(BASE_SEARCH_URL).create(serviceClass)

    @JvmStatic
    fun <S> createChoreService(serviceClass: Class<S>) =
        create(BASE_OTHER_URL).create(serviceClass)

    @JvmStatic
    fun <S> createDefaultService(serviceClass: Class<S>) =
        create(BASE_SERVER_URL).create(serviceClass)

    @JvmStatic
    fun <S> createMessageService(serviceClass: Class<S>) =
        create(BASE_MESSAGE_URL).create(serviceClass)
    @JvmStatic
    fun <S> createEvaluateService(serviceClass: Class<S>) =
        create(BASE_EVALUATE_URL).create(serviceClass)
    /**
     * baseUrl must be an absolute URL ending in a slash, or Retrofit's builder throws.
     */
    @JvmStatic
    fun <S> createService(serviceClass: Class<S>, baseUrl: String) =
        create(baseUrl).create(serviceClass)

    @JvmStatic
    fun <S> createMiniAppService(serviceClass: Class<S>) =
        create(BASE_MINA_URL).create(serviceClass)
}
