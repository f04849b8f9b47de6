package com.midanor.zjzwfw.account.api

import com.eldero.android.zhejiang.activity.BuildConfig
import com.ali.zw.biz.account.api.createOkHttpClient
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.TokenSNOLoginBody
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoint declarations for login and user-info calls. Login calls return a raw
 * JsonObject payload, so callers pick fields out themselves. Info calls return Observable rather
 * than Single.
 */
interface ChoreService {

    /**
     * 个人登录
     */
    @POST("user/login")
    fun personLogin(@Body body: LoginBody): Single<SingleApiResponse<JsonObject>>

    /**
     * 法人登录
     */
    @POST("user/loginFr")
    fun legalLogin(@Body body: LoginBody): Single<SingleApiResponse<JsonObject>>

    /**
     * 获取个人用户信息
     */
    @POST("user/getUser")
    fun userInfo(@Body params: Params): Observable<SingleApiResponse<PersonInfoBean>>

    /**
     * 获取法人用户信息
     */
    @POST("user/getUserFr")
    fun legalUserInfo(@Body params: Params): Observable<SingleApiResponse<LegalInfoBean>>

    /**
     * 通过 tokenSNO 登录
     */
    @POST("user/loginByTokenSNO")
    fun loginByTokenSNO(@Body body: TokenSNOLoginBody): Single<SingleApiResponse<JsonObject>>

    /**
     * Each call to create builds a fresh OkHttp client and Retrofit instance, so callers should
     * keep the returned service instead of re-creating it per request.
     */
    companion object {
        // This default base URL is the city-location service of the portal setting, while the other
        // account services default to the user service.
        // Retrofit requires a base URL ending in "/" for these relative paths to resolve under
        // app_api.
        fun create(baseUrl: String = "${BuildConfig.BASE_CITY_LOCATION_URL}app_api/"): ChoreService {
            val okHttpClient = createOkHttpClient()

            // Gson converts request bodies and responses, and the RxJava2 adapter is needed for
            // the Single and Observable return types. Without it, Retrofit rejects these method
            // signatures when the service is created.
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            return retrofit.create(ChoreService::class.java)
        }
    }
}
