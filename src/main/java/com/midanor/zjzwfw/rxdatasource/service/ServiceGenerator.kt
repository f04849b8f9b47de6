/*
 * Builds Retrofit clients for the service interfaces, with one base URL per backend read from
 * BuildConfig. Every factory method goes through create, which makes a new OkHttpClient and
 * Retrofit instance each time, so nothing is cached or shared between calls. Clients use the
 * RxJava 2 call adapter, which lets interface methods return Single or Observable. They use Gson
 * to read and write JSON bodies.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.eldero.android.zhejiang.activity.BuildConfig
import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {

    // Base Url
    private val BASE_USER_URL = BuildConfig.BASE_USER_URL.toString() + "app_api/" //用户
    private val BASE_SEARCH_URL = BuildConfig.BASE_SEARCH_URL.toString() //搜索
    private val BASE_EVALUATE_URL = BuildConfig.BASE_EVALUATE_URL.toString() //评价
    /**
     * "app_api/" is appended to the user, server and mini-app bases, so relative paths resolve
     * under that segment. For example, a BuildConfig base ending in /x/ plus the path
     * card/bindCardInfo gives /x/app_api/card/bindCardInfo. A path starting with a slash skips the
     * base path entirely.
     */
    private val BASE_SERVER_URL = BuildConfig.BASE_URL.toString() + "app_api/"
    private val BASE_MINA_URL = BuildConfig.MINA_URL.toString() + "app_api/"//小程序
    /**
     * The remaining bases are used unchanged. Retrofit's builder throws IllegalArgumentException
     * when a base URL path does not end with a slash.
     */
    private val BASE_OTHER_URL = BuildConfig.BASE_CITY_LOCATION_URL.toString()
    private val BASE_MESSAGE_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString()//消息

    private fun create(baseUrl: String): Retrofit {

        // At level NONE the interceptor logs nothing. Raise the level to see request and response
        // logs.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // 不打印日志
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    @JvmStatic
    fun <S> createUserService(serviceClass: Class<S>): S {
        return create(BASE_USER_URL).create(serviceClass)
    }

    fun <S> createSearchService(serviceClass: Class<S>): S {
        return create(BASE_SEARCH_URL).create(serviceClass)
    }

    @JvmStatic
    fun <S> createChoreService(serviceClass: Class<S>): S {
        return create(BASE_OTHER_URL).create(serviceClass)
    }

    @JvmStatic
    fun <S> createDefaultService(serviceClass: Class<S>): S {
        return create(BASE_SERVER_URL).create(serviceClass)
    }

    @JvmStatic
    fun <S> createMessageService(serviceClass: Class<S>): S {
        return create(BASE_MESSAGE_URL).create(serviceClass)
    }

    @JvmStatic
    fun <S> createEvaluateService(serviceClass: Class<S>): S {
        return create(BASE_EVALUATE_URL).create(serviceClass)
    }

    /**
     * Accepts any base URL, which must also end in a slash for the builder to accept it.
     */
    @JvmStatic
    fun <S> createService(serviceClass: Class<S>,baseUrl:String): S {
        return create(baseUrl).create(serviceClass)
    }
    @JvmStatic
    fun <S> createMiniAppService(serviceClass: Class<S>): S {
        return create(BASE_MINA_URL).create(serviceClass)
    }
}
