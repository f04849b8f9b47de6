/*
 * Declares the work-search suggestion endpoint as a Retrofit interface.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.zhengwuwang.fragment.SearchWorkBean
import com.midanor.zjzwfw.rxdatasource.SingleApiResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService{

    /**
     * pageSize is sent under the query name size, and all three values go in the query string.
     */
    @GET("api/v1/appSearch/suggestAtg")
    fun searchWork(@Query("regionCode") regionCode: String,  @Query("word") word: String, @Query("size") pageSize: Int): Single<SingleApiResponse<SearchWorkBean>>

}
