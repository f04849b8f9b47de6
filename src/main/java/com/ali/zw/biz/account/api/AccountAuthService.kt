/*
 * Declares the Retrofit endpoints of the account verification flow: saving the user's card number,
 * raising the verification level, sending and confirming phone codes, and starting and reporting
 * Alipay and Zhima certification. Every call is a POST whose body is either a typed request object
 * or a string map serialised to JSON. Every result is a Single of VoidApiResponse or
 * SingleApiResponse, the wrappers that ApiTransformers unwraps into data or typed errors. The
 * companion create builds an instance by wiring an OkHttp client with NetInterceptor, a Gson
 * converter and the RxJava2 call adapter.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody
import com.midanor.dtdataengine.utils.NetInterceptor
import com.eldero.android.zhejiang.activity.BuildConfig
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 实人认证与账户安全服务
 */
interface AccountAuthService {

    /**
     * 实名认证-提交用户输入的个人信息
     */
    @POST("user/saveUserCardNum")
    fun primaryAuth(@Body body: PrimaryAuthBody): Single<VoidApiResponse>

    /**
     * 实名认证等级提升
     */
    @POST("user/kxAuthForLevel")
    fun policeAuth(@Body body: PoliceAuthBody): Single<@JvmSuppressWildcards VoidApiResponse>

    /**
     * 用户手机号验证（验证码校验）
     */
    @POST("user/confirmMobileCode")
    fun confirmMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 发送用户手机验证码
     */
    @POST("user/sendMobileCode")
    fun sendMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 提交实人认证请求
     */
    @Deprecated("为了支持其他卡证，换了个新接口")
    @POST("user/saveUseridcard")
    fun identityAuthentication(@Body body: IdentityAuthenticationBody): Single<VoidApiResponse>

    //<editor-fold desc="支付宝实名认证接口">
    /**
     * 通过支付宝授权码提交实人认证请求
     */
    @POST("user/saveUserAlipayByAuthCode")
    fun alipayAuth(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 发送支付宝实名认证请求
     */
    @POST("user/deviceLoginZMInit/v1")
    fun deviceLoginZMInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 发送支付宝实名认证请求的结果
     */
    @POST("user/deviceLoginZMValid")
    fun deviceLoginZMNotify(@Body params: Map<String, String>): Single<VoidApiResponse>
    //</editor-fold>


    //<editor-fold desc="芝麻认证接口">
    /**
     * 提交实人认证，初始化芝麻认证
     */
    @POST("user/initZmCertify/v2")
    fun initZmCert(@Body body: ZmCertBizDataBody): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 支付宝回调-认证结果同步
     */
    @POST("user/synZmCertifyResult/v2")
    fun notifyZmCertifyResult(@Body body: ZmCertSyncBody): Single<VoidApiResponse>
    //</editor-fold>


    companion object {
        // Relative paths such as user/sendMobileCode resolve against the base URL, so it has to
        // end with a slash; the default appends /app_api/ to BASE_USER_URL.
        fun create(baseUrl: String = BuildConfig.BASE_USER_URL.toString() + "/app_api/"): AccountAuthService {
            var okHttpClient = createOkHttpClient()
            val inceptor = NetInterceptor()
            // newBuilder keeps the base client's settings and appends NetInterceptor after its
            // existing interceptors, and the rebuilt client replaces the local reference.
            okHttpClient = okHttpClient.newBuilder().addInterceptor(inceptor).build()
            // Without the RxJava2 adapter the Single return types above could not be produced;
            // Gson both writes the request bodies and parses the response wrappers.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AccountAuthService::class.java)
        }
    }
}
