/*
 * Declares test-server endpoints for logging in or registering through an authorization handshake
 * and for sending SMS codes, plus a factory that builds them. Each method POSTs a string map as
 * the JSON body and yields a Single. authByAliInit, loginByAli and authByCode wrap their payload
 * in SingleApiResponse, while sendSmsCode returns VoidApiResponse. create() wires Retrofit to
 * createOkHttpClient(), a Gson converter and the RxJava2 call adapter.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.auth.AuthInitByAliBean
import com.ali.zw.biz.account.model.auth.LoginByAliResultBean
import com.midanor.dtdataengine.utils.NetInterceptor
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface PersonalAccountTestService {

    //获取Token
    @POST("userFacePass/isvApiBoxing/authByAliInit")
    fun authByAliInit(@Body params: Map<String, String>): Single<SingleApiResponse<AuthInitByAliBean>>

    //登陆或注册
    @POST("userFacePass/isvApiBoxing/authByAli")
    fun loginByAli(@Body params: Map<String, String>): Single<SingleApiResponse<LoginByAliResultBean>>

    //根据自由证返回用户信息
    @POST("userFacePass/isvApiBoxing/authByCode")
    fun authByCode(@Body params: Map<String, String>): Single<SingleApiResponse<LoginByAliResultBean>>


    //获取验证码
    @POST("userFacePass/isvApiBoxing/sendsmscode")
    fun sendSmsCode(@Body params: Map<String, String>): Single<VoidApiResponse>


    companion object {
        //测试域名
        private const val baseUrl = "https://api-test.example/app_api/"

        // Callers may pass another base URL. Retrofit needs it to end in a slash, and the relative
        // endpoint paths above are appended beneath it.
        fun create(baseUrl: String = PersonalAccountTestService.baseUrl): PersonalAccountTestService {
            val okHttpClient = createOkHttpClient()
            val netInterceptor = NetInterceptor()
            okHttpClient.newBuilder().addInterceptor(netInterceptor)
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(PersonalAccountTestService::class.java)
        }
    }
}
