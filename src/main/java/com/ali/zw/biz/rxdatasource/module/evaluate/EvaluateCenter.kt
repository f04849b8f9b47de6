/*
 * Declares the Retrofit HTTP endpoints for the evaluation feature. Each endpoint returns an RxJava
 * Single of a wrapped API response, which callers must unwrap. The state check sends its token and
 * id as query parameters on a GET, while the tag lookup and the submission POST request bodies.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.SingleApiResponse
import com.ali.zw.biz.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * EvaluateRemoteDataSource builds the proxy for this interface through
 * ServiceGenerator.createEvaluateService. The Kotlin parameter serviceId travels under the query
 * key appId.
 */
interface EvaluateCenter {


    /**
     * 判断用户是否已经评价过该办事
     */
    @GET("app_api/evaluate/canEvaluateService")
    fun checkEvaluateState(@Query("token") token: String, @Query("appId") serviceId: Long): Single<SingleApiResponse<EvaluateStatusBean>>

    /**
     * 获取标签
     */
    @POST("app_api/evaluate/getTags")
    fun getEvaluateTags(@Body params: Map<String, Long>): Single<ListingApiResponse<EvaluateTagBean>>


    /**
     * 评价办事
     */
    @POST("app_api/evaluate/service")
    fun evaluateService(@Body body: EvaluateServiceBody): Single<VoidApiResponse>
}
