/*
 * Declares the service-evaluation endpoints as a Retrofit interface: fetching tags, submitting an
 * evaluation and checking evaluation state for an app id. The token, where needed, goes in the
 * query string.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.SingleApiResponse
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EvaluateCenter {

    /**
     * The body is a map of Long values, which Gson writes as JSON numbers.
     */
    @POST("app_api/evaluate/getTags")
    fun getEvaluateTags(@Body body: Map<String, Long>): Single<ListingApiResponse<EvaluateTagBean>>

    @POST("app_api/evaluate/service")
    fun evaluateService(@Body body: EvaluateServiceBody): Single<VoidApiResponse>

    @GET("app_api/evaluate/canEvaluateService")
    fun checkEvaluateState(@Query("token") token: String, @Query("appId") appId: Long): Single<SingleApiResponse<EvaluateStatusBean>>
}
