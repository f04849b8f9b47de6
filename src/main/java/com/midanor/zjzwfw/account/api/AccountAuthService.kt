/*
 * Declares the account and identity-verification endpoints as a Retrofit interface: each method
 * posts a JSON body and returns an RxJava Single of a response wrapper. create() assembles the
 * implementation from an OkHttp client, Gson for request and reply conversion, and the RxJava 2
 * call adapter. The VoidApiResponse and SingleApiResponse results match the transformers in
 * ApiTransformers, which turn failure codes into exceptions.
 */
package com.midanor.zjzwfw.account.api

import com.eldero.android.zhejiang.activity.BuildConfig
import com.ali.zw.biz.account.api.createOkHttpClient
import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountAuthService {
    companion object {
        /**
         * The default base URL is BuildConfig.BASE_USER_URL plus "app_api/". Retrofit requires a
         * base URL ending in "/", and relative paths such as "user/sendMobileCode" resolve beneath
         * it.
         */
        fun create(baseUrl: String = "${BuildConfig.BASE_USER_URL}app_api/"): AccountAuthService {
            // Every create() call builds its own client, so services created separately share no
            // client instance.
            val okHttpClient = createOkHttpClient()

            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            // The returned proxy sends no request until a method's Single is subscribed. The
            // adapter comes from create(), not createAsync(), so each call runs synchronously on
            // the subscribing thread.
            return retrofit.create(AccountAuthService::class.java)
        }
    }

    /**
     * 保存支付宝身份
     */
    @POST("user/saveUserAlipayByAuthCode")
    fun alipayAuth(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 实人认证或认证宝初始化
     */
    @POST("user/initZmCertify/v2")
    fun initZmCert(@Body body: ZmCertBizDataBody): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 实人通知芝麻认证结果
     */
    @POST("user/synZmCertifyResult/v2")
    fun notifyZmCertifyResult(@Body body: ZmCertSyncBody): Single<VoidApiResponse>

    @Deprecated("为了支持其他卡证，换了个新接口")
    @POST("user/saveUseridcard")
    fun identityAuthentication(@Body body: IdentityAuthenticationBody): Single<VoidApiResponse>

    /**
     * 初级身份认证
     */
    @POST("user/saveUserCardNum")
    fun primaryAuth(@Body body: PrimaryAuthBody): Single<VoidApiResponse>

    @POST("user/kxAuthForLevel")
    fun policeAuth(@Body body: PoliceAuthBody): Single<VoidApiResponse>

    /**
     * Map bodies are serialized by Gson as one flat JSON object. Their keys are not checked here,
     * so a misspelled key only shows up in the server's reply.
     */
    @POST("user/sendMobileCode")
    fun sendMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 校验手机验证码
     */
    @POST("user/confirmMobileCode")
    fun confirmMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 实人认证初始化
     */
    @POST("user/deviceLoginZMInit/v1")
    fun deviceLoginZMInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 实人认证后通知
     */
    @POST("user/deviceLoginZMValid")
    fun deviceLoginZMNotify(@Body params: Map<String, String>): Single<VoidApiResponse>
}
