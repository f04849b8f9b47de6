/*
 * Declares the Retrofit contract for a set of Fr account calls: image captcha, check-way lookup,
 * answer and code checks, password find and reset, mobile or email binding, and Fr agent check and
 * bind. Every call returns a Single. VoidApiResponse is used where only success or failure
 * matters, and SingleApiResponse where data comes back as a String or a CheckWayBean. Most
 * requests send a string map that Gson writes as a JSON object. create() builds the service
 * against BASE_USER_URL with Gson and RxJava2 adapters.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.legal.BindMobileOrEmailBody
import com.ali.zw.biz.account.model.legal.CheckWayBean
import com.midanor.dtdataengine.utils.NetInterceptor
import com.eldero.android.zhejiang.activity.BuildConfig

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LegalAccountService {

    @POST("user/doModifyOrBind")
    fun bindMobileOrEmailForFr(@Body body: BindMobileOrEmailBody): Single<VoidApiResponse>

    /**
     * This is the only GET in this interface. It takes no parameters, and the captcha arrives as a
     * String in data.
     */
    @GET("user/frImageCode")
    fun getImageCaptchaForFr(): Single<SingleApiResponse<String>>

    @POST("user/frImageCodeVerify")
    fun checkImageCaptchaForFr(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/doGetCheckWayByAccount")
    fun getCheckWayForFr(@Body params: Map<String, String>): Single<SingleApiResponse<CheckWayBean>>

    /**
     * Like checkCaptchaForFr, a successful check yields a String in data rather than an empty
     * VoidApiResponse.
     */
    @POST("user/doCheckAnswer")
    fun checkQAForFr(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/doGetVerificationCode")
    fun sendCaptchaForFr(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/doCheckVerificationCode")
    fun checkCaptchaForFr(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/doFindPassword")
    fun setNewPwdForFr(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * This is a separate path from doFindPassword above, though both take a plain string map and
     * return no data.
     */
    @POST("user/doResetPassword")
    fun resetPassword(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/checkFrAgent")
    fun checkFrAgentInfo(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/frAgentBind")
    fun bindFrAgentInfo(@Body params: Map<String, String>): Single<VoidApiResponse>

    companion object {

        // The default base URL differs from ChoreService's. A caller-supplied URL must end in a
        // slash, or Retrofit.Builder.baseUrl throws IllegalArgumentException.
        fun create(baseUrl: String = "${BuildConfig.BASE_USER_URL}/app_api/"): LegalAccountService {
            val okHttpClient = createOkHttpClient()
            val netInterceptor = NetInterceptor()
            okHttpClient.newBuilder().addInterceptor(netInterceptor)
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            // Retrofit builds a dynamic proxy. Each interface method's annotations become an HTTP
            // request, and the request is sent only when the returned Single is subscribed.
            return retrofit.create(LegalAccountService::class.java)
        }
    }
}
