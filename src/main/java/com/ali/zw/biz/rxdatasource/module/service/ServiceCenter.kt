package com.ali.zw.biz.rxdatasource.module.service

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.service.bean.QueryServiceResultBean
import com.ali.zw.biz.rxdatasource.module.service.bean.WhiteListBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 服务接口
 */
interface ServiceCenter {

    /**
     * 白名单
     *
     * @return
     */
    @GET("content/selectWhiteList")
    fun whiteList(
    ): Single<ListingApiResponse<WhiteListBean>>

    /**
     * 提醒我稍后
     *
     * @param token
     * @return
     */
    @GET("addServiceMaintenanceMarkup")
    fun notifyMeLater(
        @Query("serviceId") serviceId: Int,
        @Query("token") token: String
    ): Single<VoidApiResponse>

    /**
     * 订阅微服务
     *
     * @param token
     * @return
     */
    @GET("addHotExhibitionService")
    fun subscribeService(
        @Query("serviceId") serviceId: Int,
        @Query("img") serviceLogo: String,
        @Query("token") token: String
    ): Single<VoidApiResponse>

    /**
     * 取消订阅微服务
     *
     * @param token
     * @return
     */
    @GET("deleteHotExhibitionService")
    fun unsubscribeService(
        @Query("serviceId") serviceId: Int,
        @Query("token") token: String
    ): Single<VoidApiResponse>

    /**
     * 查询微服务状态
     *
     * @param params
     * @return
     */
    @POST("selectServiceInfoByCondition")
    fun queryServiceInfo(
        @Body params: Map<String, String>
    ): Single<ListingApiResponse<QueryServiceResultBean>>

    /**
     * 根据展会信息获取展馆配置列表
     */
    @GET("selectService")
    fun getServiceByExhibitionCode(
        @Query("cityId") cityId: String,
        @Query("exhibitionCode") code: String,
        @Query("token") token: String
    ): Observable<ListingApiResponse<MicroServiceBean>>

    /**
     * 根据展会code或id获取展馆配置列表
     */
    @GET("selectService")
    fun getExhibitionByIdOrCode(
        @Query("cityId") cityId: String,
        @Query("exhibitionCode") code: String?,
        @Query("exhibitionId") id: String?,
        @Query("token") token: String?
    ): Single<ListingApiResponse<ExhibitionServiceBean>>

}
