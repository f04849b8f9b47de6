/*
 * Declares the Retrofit endpoints of the legal-person account: verification codes, recovery
 * methods, password recovery and reset, mobile or email binding, security answers, image captcha
 * and agent binding. An implementation comes from the companion create, and every call returns an
 * RxJava2 Single wrapping either VoidApiResponse or SingleApiResponse. Every call is a POST with a
 * JSON body except getImageCaptchaForFr, which is a GET with no parameters.
 */
package com.midanor.zjzwfw.account.api

import com.eldero.android.zhejiang.activity.BuildConfig
import com.ali.zw.biz.account.api.createOkHttpClient
import com.ali.zw.biz.account.model.legal.BindMobileOrEmailBody
import com.ali.zw.biz.account.model.legal.CheckWayBean
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LegalAccountService {

    /**
     * 法人发送验证码
     */
    @POST("user/doGetVerificationCode")
    fun sendCaptchaForFr(@Body params: Params): Single<VoidApiResponse>

    /**
     * 法人验证码校验
     */
    @POST("user/doCheckVerificationCode")
    fun checkCaptchaForFr(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 获取法人用户找回方式和手机号邮箱地址
     */
    @POST("user/doGetCheckWayByAccount")
    fun getCheckWayForFr(@Body params: Params): Single<SingleApiResponse<CheckWayBean>>

    /**
     * 法人忘记密码（set new password)
     */
    @POST("user/doFindPassword")
    fun setNewPwdForFr(@Body params: Params): Single<VoidApiResponse>

    /**
     * 法人重置密码
     */
    @POST("user/doResetPassword")
    fun resetPassword(@Body params: Params): Single<VoidApiResponse>

    /**
     * 法人绑定手机或邮箱
     */
    @POST("user/doModifyOrBind")
    fun bindMobileOrEmailForFr(@Body body: BindMobileOrEmailBody): Single<VoidApiResponse>

    /**
     * 法人密保问题校验
     */
    @POST("user/doCheckAnswer")
    fun checkQAForFr(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 法人图形验证码获取
     */
    @GET("user/frImageCode")
    fun getImageCaptchaForFr(): Single<SingleApiResponse<String>>

    /**
     * 法人图形验证码验证
     */
    @POST("user/frImageCodeVerify")
    fun checkImageCaptchaForFr(@Body params: Params): Single<VoidApiResponse>

    /**
     * 法人绑定经办人信息
     */
    @POST("user/frAgentBind")
    fun bindFrAgentInfo(@Body params: Params): Single<VoidApiResponse>

    /**
     * 检查经办人切是否已绑定法人
     */
    @POST("user/checkFrAgent")
    fun checkFrAgentInfo(@Body params: Params): Single<VoidApiResponse>

    companion object {
        // The default URL is the user service root plus app_api/. Retrofit rejects a base URL
        // without the trailing slash, and the slash lets paths like user/doResetPassword resolve
        // beneath app_api.
        fun create(baseUrl: String = "${BuildConfig.BASE_USER_URL}app_api/"): LegalAccountService {
            val okHttpClient = createOkHttpClient()

            // With RxJava2CallAdapterFactory.create(), each Single runs its request synchronously
            // when subscribed, so callers choose the thread with subscribeOn.
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            // A new Retrofit proxy is built on every create call.
            return retrofit.create(LegalAccountService::class.java)
        }
    }
}
