/*
 * Top-level helpers that build an OkHttpClient and typed Retrofit services.
 * PoliceAuthService.create uses createOkHttpClient.
 */
@file:JvmName("PoliceAuthServiceKt")

package com.sensetime.liveness.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun createOkHttpClient(): OkHttpClient {
    val logInterceptor = HttpLoggingInterceptor()
    // At Level.NONE the logging interceptor prints nothing. Raise the level to see request
    // traffic.
    logInterceptor.level = HttpLoggingInterceptor.Level.NONE
    return OkHttpClient.Builder()
        .addInterceptor(logInterceptor)
        .build()
}

/**
 * Reified T lets T::class.java be read at the call site, so each caller gets a Retrofit proxy for
 * the interface it names.
 */
private inline fun <reified T> createWebService(okHttpClient: OkHttpClient, url: String): T {
    val retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    return retrofit.create(T::class.java)
}
