/*
 * Declares five POST calls to user/ endpoints, each wrapping its result in SingleApiResponse. Two
 * calls take a string map and return an Observable of a profile bean. Three calls take a login
 * body and return a Single carrying a raw JsonObject. The companion create() builds a Retrofit
 * instance with a Gson converter and an RxJava2 call adapter, so each call runs only when its
 * stream is subscribed.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.TokenSNOLoginBody
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.midanor.dtdataengine.utils.NetInterceptor
import com.google.gson.JsonObject
import com.eldero.android.zhejiang.activity.BuildConfig

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ChoreService {

    /**
     * Gson serializes the map as a JSON object in the request body.
     */
    @POST("user/getUser")
    fun userInfo(@Body params: Map<String, String>): Observable<SingleApiResponse<PersonInfoBean>>

    @POST("user/getUserFr")
    fun legalUserInfo(@Body params: Map<String, String>): Observable<SingleApiResponse<LegalInfoBean>>

    @POST("user/loginFr")
    fun legalLogin(@Body body: LoginBody): Single<SingleApiResponse<JsonObject>>

    @POST("user/loginByTokenSNO")
    fun loginByTokenSNO(@Body body: TokenSNOLoginBody): Single<SingleApiResponse<JsonObject>>

    @POST("user/login")
    fun personLogin(@Body body: LoginBody): Single<SingleApiResponse<JsonObject>>

    companion object {
        // Retrofit requires the base URL to end in a slash. With the default, user/getUser
        // resolves to BASE_CITY_LOCATION_URL followed by /app_api/user/getUser.
        fun create(baseUrl: String = "${BuildConfig.BASE_CITY_LOCATION_URL}/app_api/"): ChoreService {
            val okHttpClient = createOkHttpClient()
            val netInterceptor = NetInterceptor()
            okHttpClient.newBuilder().addInterceptor(netInterceptor)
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
