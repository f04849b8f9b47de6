/*
 * Retrofit declaration of a paged announcement query. The three parameters become query-string
 * entries, and the response arrives as a single Single emission.
 */
package com.ali.zw.biz.rxdatasource.module.message

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 运营中心接口
 */
interface MessageCenter {

    @GET("announcement/selectAnnouncement")
    fun getAnnouncements(
            @Query("cityCode") cityCode: String,
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
    ): Single<ListingApiResponse<AnnouncementBean>>
}
