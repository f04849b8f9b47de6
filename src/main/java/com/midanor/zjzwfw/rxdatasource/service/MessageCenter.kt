/*
 * Declares one paged announcements query per city code as a Retrofit interface.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface MessageCenter {

    /**
     * The page number is sent under the query name pageNo.
     */
    @GET("announcement/selectAnnouncement")
    fun getAnnouncements(@Query("cityCode") cityCode: String,@Query("pageNo") pageNum: Int,@Query("pageSize") pageSize: Int):Single<ListingApiResponse<AnnouncementBean>>
}
