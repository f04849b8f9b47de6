/*
 * Retrofit interface for the license request and the raw file download. Its factory wires together
 * an OkHttp client, a Gson converter and an RxJava2 call adapter.
 */
package com.sensetime.liveness.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface PoliceAuthService {

    /**
     * The map is sent as a JSON body. The path resolves against the base URL, so the default base
     * in create ends with a slash.
     */
    @POST("user/downloadFile")
    fun getPoliceAuthLicense(@Body params: Map<String, Int>): Single<PoliceAuthResponse<String>>

    @GET
    fun downloadFile(@Url url: String): Single<ResponseBody>

    companion object {

        fun create(
            baseUrl: String = BaseUrlManager.getInstance().getBaseUserUrl() + "/app_api/"
        ): PoliceAuthService {
            val okHttpClient = createOkHttpClient()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            return retrofit.create(PoliceAuthService::class.java)
        }
    }

}
