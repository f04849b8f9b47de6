/*
 * Declares service and exhibition endpoints as a Retrofit interface: listing services for an
 * exhibition, querying service info, marking, subscribing to or unsubscribing from a service, and
 * fetching a white list. Every call passes plain query values except queryServiceInfo, which posts
 * a JSON map.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.service.bean.QueryServiceResultBean
import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServiceCenter {

    /**
     * areaCode is sent as cityId. This method and getExhibitionByIdOrCode hit the same
     * selectService path but parse the data into different bean types, and this one returns an
     * Observable.
     */
    @GET("selectService")
    fun getServiceByExhibitionCode(@Query("cityId") areaCode: String,@Query("exhibitionCode") exhibitionCode: String,@Query("token") token: String):Observable<ListingApiResponse<MicroServiceBean>>

    @POST("selectServiceInfoByCondition")
    fun queryServiceInfo(@Body params: Map<String, String>): Single<ListingApiResponse<QueryServiceResultBean>>

    @GET("addServiceMaintenanceMarkup")
    fun notifyMeLater(@Query("serviceId") serviceId: Int, @Query("token") token: String): Single<VoidApiResponse>

    /**
     * logo is sent under the query name img.
     */
    @GET("addHotExhibitionService")
    fun subscribeService(@Query("serviceId") serviceId: Int,@Query("img") logo: String, @Query("token") token: String): Single<VoidApiResponse>

    @GET("deleteHotExhibitionService")
    fun unsubscribeService(@Query("serviceId") serviceId: Int, @Query("token") token: String): Single<VoidApiResponse>

    /**
     * Retrofit leaves out any query parameter whose value is null. A request can therefore name an
     * exhibition by code, by id, or by both.
     */
    @GET("selectService")
    fun getExhibitionByIdOrCode(@Query("cityId") cityId: String, @Query("exhibitionCode") exhibitionCode: String?,
                                @Query("exhibitionId") exhibitionId: String?,@Query("token") token: String?): Single<ListingApiResponse<ExhibitionServiceBean>>

    @GET("content/selectWhiteList")
    fun whiteList():Single<ListingApiResponse<WhiteListBean>>

}
