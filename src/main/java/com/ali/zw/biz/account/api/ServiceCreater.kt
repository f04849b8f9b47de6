/*
 * Builds the OkHttp client and Retrofit services for the account API layer. createOkHttpClient()
 * puts a logging interceptor before NetInterceptor. createWebService() turns a client and a base
 * URL into an implementation of a Retrofit interface.
 */
package com.ali.zw.biz.account.api

import com.midanor.dtdataengine.utils.NetInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 创建仓库中所使用的 OkHttpClient 对象
 */
fun createOkHttpClient(): OkHttpClient {
    val logger = HttpLoggingInterceptor()
    // At level NONE the logging interceptor records no traffic.
    logger.level = HttpLoggingInterceptor.Level.NONE
    val netInterceptor = NetInterceptor()
    return OkHttpClient.Builder()
            .addInterceptor(logger).addInterceptor(netInterceptor)
            .build()
}

private inline fun <reified T> createWebService(okHttpClient: OkHttpClient, url: String): T {
    val netInterceptor = NetInterceptor()
    okHttpClient.newBuilder().addInterceptor(netInterceptor)
    val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    // The reified T supplies the interface class, so a caller names only the type argument.
    return retrofit.create(T::class.java)
}
