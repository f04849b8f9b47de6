/*
 * Declares the Retrofit service for user accounts, identity certification, favorites, addresses,
 * payment records and points. Each method binds one server path relative to the Retrofit base URL.
 * With the RxJava2 call adapter, a request is sent only when the returned Single or Observable is
 * subscribed, and it emits one decoded response or an error. Most calls post a body through the
 * configured converter, either a typed body class or a string map. The favorites, avatar and
 * payment record calls also carry the token as a query parameter.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.PointDataResponse
import com.midanor.zjzwfw.rxdatasource.SingleApiResponse
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse
import com.midanor.zjzwfw.rxdatasource.model.CheckRegisterInfoForFrBody
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBean
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBody
import com.midanor.zjzwfw.rxdatasource.model.CreateFrAccountBody
import com.midanor.zjzwfw.rxdatasource.model.AddressBean
import com.midanor.zjzwfw.rxdatasource.model.AddressBody
import com.midanor.zjzwfw.rxdatasource.model.IdentityAuthenticationBody
import com.midanor.zjzwfw.rxdatasource.model.InitZmRealAuthTicationBody
import com.midanor.zjzwfw.rxdatasource.model.RegisterBody
import com.midanor.zjzwfw.rxdatasource.model.UserInfoBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountZMValidBean
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountChangePhoneBody
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountSetPassBody
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.ali.zw.biz.rxdatasource.model.MicroAppAuthCodeBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.model.PCFaceAuthBizDataBean
import com.ali.zw.biz.rxdatasource.model.PayRecordBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.PoliceCertH5Bean
import com.ali.zw.biz.rxdatasource.model.PoliceZertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataH5Bean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertifyResultBody

import io.reactivex.Observable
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

interface UserCenter {

    @POST("user/getAuthCode")
    fun getAlipayMicroAppAuthCode(@Body body: MicroAppAuthCodeBody): Single<SingleApiResponse<String>>

    /**
     * Posts to the same path as getZmRealAuthBizData. The two calls differ only in the body class
     * sent and the class the response is decoded into, so a change to this endpoint has to be made
     * on both.
     */
    @POST("userCertification/getVerifyToken")
    fun getPoliceAuthData(@Body body: InitPoliceCertAuthBody): Single<SingleApiResponse<PoliceCertH5Bean>>

    @POST("userCertification/getVerifyToken")
    fun getZmRealAuthBizData(@Body body: InitZmRealAuthTicationBody): Single<SingleApiResponse<ZmCertBizDataH5Bean>>

    /**
     * netVoucherAuth posts to this same path with a different body and decodes a
     * NetVoucherResultBean, while this call decodes no payload.
     */
    @POST("userCertification/policeCertifyResult")
    fun notifyPoliceAuthResult(@Body body: PoliceZertifyResultBody): Single<VoidApiResponse>

    @POST("userCertification/zmAlipayFaceSdkCertifyResult")
    fun notifyZmResult(@Body body: ZmCertifyResultBody): Single<VoidApiResponse>

    @POST("userCertification/policeCertifyResult")
    fun netVoucherAuth(@Body body: NetVoucherAuthBody): Single<SingleApiResponse<NetVoucherResultBean>>

    /**
     * A map body is serialized exactly as given. Key names and required fields depend entirely on
     * the caller, and a missing key is not caught before the request goes out.
     */
    @POST("user/findPwdValidInit/v2")
    fun getPCFaceAuthBizData(@Body params: Map<String, String>): Single<SingleApiResponse<PCFaceAuthBizDataBean>>

    /**
     * Each of the three ticket calls posts to its own path and returns the ticket as a plain
     * string payload.
     */
    @POST("user/getST")
    fun getTicketForPerson(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/frGenerateSt")
    fun getTicketForLegalPerson(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/generateTicket")
    fun getTicketForServant(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/doUserNameVerify")
    fun checkLegalRegUserNameForFr(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/doFrInfoVerify")
    fun checkRegisterInfoForFr(@Body body: CheckRegisterInfoForFrBody): Single<SingleApiResponse<String>>

    @POST("user/doCheckAnswer")
    fun checkPwdQuestionForFr(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/doCreateUser")
    fun createFrAccount(@Body body: CreateFrAccountBody): Single<VoidApiResponse>

    /**
     * The token goes in the query string, not the body, and the response carries a PointTaskBean.
     */
    @POST("favorites/insert")
    fun addCollectedNews(@Query("token") token: String, @Body body: CollectedNewsBody): Single<SingleApiResponse<PointTaskBean>>

    /**
     * Unlike the other map bodies, this map has Int values, so the entries are sent as numbers
     * rather than strings.
     */
    @POST("favorites/delete")
    fun deleteCollectedNews(@Query("token") token: String, @Body params: Map<String, Int>): Single<VoidApiResponse>

    @POST("favorites/select")
    fun getCollectedNewsList(@Query("token") token: String, @Body params: Map<String, String>): Single<ListingApiResponse<CollectedNewsBean>>

    /**
     * The part names "headpicture" (the image file, named by the part the caller builds) and
     * "pointTaskId" are the form fields the server reads.
     */
    @Multipart
    @POST("user/auditHeadPicture")
    fun uploadAvatar(@Query("token") token: String, @Part avatar: MultipartBody.Part, @Part("pointTaskId") taskId: RequestBody): Single<SingleApiResponse<PointTaskBean>>

    /**
     * This call uses GET, so every argument, including the token, travels in the query string.
     */
    @GET("personalMsg/pageCertificate")
    fun payRecords(@Query("token") token: String, @Query("pageNo") no: Int, @Query("pageSize") size: Int): Single<ListingApiResponse<PayRecordBean>>

    @GET
    fun downloadFile(@Url url: String): Single<ResponseBody>

    @POST("user/saveUsageLocation")
    fun uploadUsageLocation(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * This is the only call decoded into PointDataResponse rather than one of the ApiResponse
     * wrappers.
     */
    @POST("favorites/addPointForReadAndShare")
    fun addPointForReadAndShare(@Body params: Map<String, String>): Single<PointDataResponse>

    // Account calls of UserRemoteDataSource, on the same user/ paths as the account services.
    @POST("user/qrLogin")
    fun qrLogin(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/saveUserAlipayByAuthCode")
    fun alipayAuth(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/checkFrAgent")
    fun checkFrAgentInfo(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/frAgentBind")
    fun bindFrAgentInfo(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * This is the only call that returns an Observable, and Retrofit's adapter still emits one
     * response and then completes.
     */
    @POST("user/listAddr")
    fun receiveAddress(@Body params: Map<String, String>): Observable<ListingApiResponse<AddressBean>>

    @POST("user/createAddr")
    fun addAddress(@Body body: AddressBody): Single<VoidApiResponse>

    @POST("user/updateAddr")
    fun updateAddress(@Body body: AddressBody): Single<VoidApiResponse>

    @POST("user/deleteAddr")
    fun deleteAddress(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/setDefaultAddr")
    fun setDefaultAddress(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * Shares user/saveUserinfo with modifyUserInfo. This variant sends a string map and
     * modifyUserInfo sends a UserInfoBody, and both decode a PointTaskBean.
     */
    @POST("user/saveUserinfo")
    fun modifyUserNickName(@Body params: Map<String, String>): Single<SingleApiResponse<PointTaskBean>>

    @POST("user/saveUserinfo")
    fun modifyUserInfo(@Body body: UserInfoBody): Single<SingleApiResponse<PointTaskBean>>

    @POST("user/logouty")
    fun logout(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/regByMobile")
    fun personRegister(@Body body: RegisterBody): Single<SingleApiResponse<PointTaskBean>>

    /**
     * The /v2 suffix is part of the path string and pairs with the synZmCertifyResult/v2 call
     * below, so both keep the same suffix.
     */
    @POST("user/initZmCertify/v2")
    fun getZmCertBizData(@Body body: ZmCertBizDataBody): Single<SingleApiResponse<ZmCertBizDataBean>>

    @POST("user/synZmCertifyResult/v2")
    fun notifyZmCertifyResult(@Body body: ZmCertSyncBody): Single<VoidApiResponse>

    @POST("user/saveUseridcard")
    fun identityAuthentication(@Body body: IdentityAuthenticationBody): Single<VoidApiResponse>

    @POST("user/retrieveAccountZMInit/v2")
    fun retrieveAccountZMInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    @POST("user/retrieveAccountZMValid/v2")
    fun retrieveAccountZMValid(@Body params: Map<String, String>): Single<SingleApiResponse<FoundAccountZMValidBean>>

    /**
     * The method name ends in Valid, but the path does not, and only the path decides the
     * endpoint.
     */
    @POST("user/retrieveAccountAlipay")
    fun retrieveAccountAlipayValid(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/retrieveAccountSetPass")
    fun retrieveAccountSetPass(@Body body: RetrieveAccountSetPassBody): Single<SingleApiResponse<String>>

    @POST("user/retrieveAccountChangePhone")
    fun retrieveAccountChangePhone(@Body body: RetrieveAccountChangePhoneBody): Single<VoidApiResponse>

    /**
     * Init carries /v1, while its companion below posts to deviceLoginZMValid with no version and
     * under a Notify method name. The path string, not the method name, is what reaches the
     * server.
     */
    @POST("user/deviceLoginZMInit/v1")
    fun deviceLoginZMInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    @POST("user/deviceLoginZMValid")
    fun deviceLoginZMNotify(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * Both mobile code calls decode a VoidApiResponse, so success carries no payload.
     */
    @POST("user/sendMobileCode")
    fun sendMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/confirmMobileCode")
    fun confirmMobileCode(@Body params: Map<String, String>): Single<VoidApiResponse>
}
