/*
 * Declares the Retrofit endpoints for user account work: favorites, tickets, authorization codes,
 * location and avatar uploads, and real-name and face certification. Each method returns an RxJava
 * Single, so no request is sent until the Single is subscribed, and each subscription sends a new
 * request. Most replies wrap their payload in a SingleApiResponse, ListingApiResponse or
 * VoidApiResponse envelope. Relative paths resolve against the base URL of the Retrofit instance
 * that builds this interface, while downloadFile takes a full URL instead.
 */
package com.ali.zw.biz.rxdatasource.module.user

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.PointDataResponse
import com.ali.zw.biz.rxdatasource.SingleApiResponse
import com.ali.zw.biz.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.model.CollectedNewsBean
import com.ali.zw.biz.rxdatasource.model.CollectedNewsBody
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody
import com.ali.zw.biz.rxdatasource.model.MicroAppAuthCodeBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.model.PCFaceAuthBizDataBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.PoliceCertH5Bean
import com.ali.zw.biz.rxdatasource.model.PoliceZertifyResultBody
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 用户账号信息相关接口
 */
interface UserCenter {

    @GET
    fun downloadFile(@Url downLoadUrl: String): Single<ResponseBody>

    /**
     * 添加省厅收藏
     */
    @POST("favorites/insert")
    fun addCollectedNews(
        @Query("token") token: String,
        @Body collectedNewsBody: CollectedNewsBody
    ): Single<SingleApiResponse<PointTaskBean>>


    /**
     * Unlike the other favorites calls, this one has no token query parameter, so anything the
     * server needs goes in the map body. The reply is read as PointDataResponse rather than a
     * SingleApiResponse envelope.
     */
    @POST("favorites/addPointForReadAndShare")
    fun addPointForReadAndShare(@Body collectedNewsBody: Map<String, String>): Single<PointDataResponse>

    /**
     * 删除指定省厅收藏
     */
    @POST("favorites/delete")
    fun deleteCollectedNews(
        @Query("token") token: String,
        @Body favId: Map<String, Int>
    ): Single<VoidApiResponse>

    /**
     * 获取省厅收藏列表
     */
    @POST("favorites/select")
    fun getCollectedNewsList(
        @Query("token") token: String,
        @Body param: Map<String, String>
    ): Single<ListingApiResponse<CollectedNewsBean>>

    /**
     * 根据授权code获取用户信息：ticket
     */
    @POST("user/getST")
    fun getTicketForPerson(@Body paramMap: Map<String, String>): Single<SingleApiResponse<String>>

    /**
     * Has the same map body and String ticket reply as getTicketForPerson, but posts to
     * generateTicket.
     */
    @POST("user/generateTicket")
    fun getTicketForServant(@Body paramMap: Map<String, String>): Single<SingleApiResponse<String>>

    /**
     * 查询AppId对应的授权码
     */
    @POST("user/getAuthCode")
    fun getAlipayMicroAppAuthCode(@Body microAppAuthCodeBody: MicroAppAuthCodeBody):
            Single<SingleApiResponse<String>>

    /**
     * VoidApiResponse carries no payload, so the reply holds only the envelope.
     */
    @POST("user/saveUsageLocation")
    fun uploadUsageLocation(@Body paramMap: Map<String, String>): Single<VoidApiResponse>

    /**
     * Part names headpicture (in the file part the caller builds) and pointTaskId must match the
     * server's field names; the token stays a query parameter even in multipart form.
     */
    @Multipart
    @POST("user/auditHeadPicture")
    fun uploadAvatar(
        @Query("token") token: String,
        @Part photoFile: MultipartBody.Part,
        @Part("pointTaskId") taskId: RequestBody
    ): Single<SingleApiResponse<PointTaskBean>>

    /**
     * 查询实名认证初始化信息
     */
    @POST("userCertification/getVerifyToken")
    fun getZmRealAuthBizData(@Body requestBody: InitZmRealAuthenticationBody):
            Single<SingleApiResponse<ZmCertBizDataH5Bean>>

    /**
     * 查询h5服务初始化信息
     */
    @POST("userCertification/getVerifyToken")
    fun getPoliceAuthData(@Body requestBody: InitPoliceCertAuthBody):
            Single<SingleApiResponse<PoliceCertH5Bean>>

    /**
     * Shares its path with netVoucherAuth; here the reply is read as a VoidApiResponse with no
     * payload.
     */
    @POST("userCertification/policeCertifyResult")
    fun notifyPoliceAuthResult(@Body zertifyResultBody: PoliceZertifyResultBody): Single<VoidApiResponse>

    /**
     * 人脸认证完成后，通知服务器端进行验证
     */
    @POST("userCertification/zmAlipayFaceSdkCertifyResult")
    fun notifyZmResult(@Body zertifyResultBody: ZmCertifyResultBody): Single<VoidApiResponse>

    /**
     * Posts a NetVoucherAuthBody to the policeCertifyResult path and reads the reply as a
     * SingleApiResponse holding a NetVoucherResultBean.
     */
    @POST("userCertification/policeCertifyResult")
    fun netVoucherAuth(@Body netVoucherBody: NetVoucherAuthBody):
            Single<SingleApiResponse<NetVoucherResultBean>>

    /**
     * Returns the face image as the String payload of a SingleApiResponse.
     */
    @POST("userCertification/queryAliPayFaceImg")
    fun queryFaceImage(@Body paramMap: Map<String, String>): Single<SingleApiResponse<String>>

    /**
     * 获取pc端人脸识别授权参数bizData
     */
    @POST("user/findPwdValidInit/v2")
    fun getPCFaceAuthBizData(@Body paramMap: Map<String, String>): Single<SingleApiResponse<PCFaceAuthBizDataBean>>

    /**
     * 法人
     */
    @POST("user/frGenerateSt")
    fun getTicketForLegalPerson(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

}
