/*
 * Describes the Retrofit GET for search suggestions, sending region, word and size as URL query
 * parameters and receiving a SingleApiResponse wrapper.
 */
package com.ali.zw.biz.rxdatasource.module.search

import com.ali.zw.biz.rxdatasource.SingleApiResponse
import com.ali.zw.biz.search.activity.SearchWorkBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("api/v1/appSearch/suggestAtg")
    fun searchWork(
        @Query("regionCode") regionCode: String,
        @Query("word") word: String,
        @Query("size") size: Int
    ): Single<SingleApiResponse<SearchWorkBean>>
}
