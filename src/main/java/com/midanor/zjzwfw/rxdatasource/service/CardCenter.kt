/*
 * Declares the card endpoints as a Retrofit interface. Each method maps to one request: Retrofit
 * builds the implementation, and when the returned Single is subscribed it sends the call and
 * parses the JSON reply into the declared wrapper type. Every method sends the user's token as a
 * "token" header. Most take their request fields as a string map, which the configured converter
 * serializes into the body. The card-bag listings instead post a typed ZJCardBanner.
 */
package com.midanor.zjzwfw.rxdatasource.service

import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.SingleApiResponse
import com.midanor.zjzwfw.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardInfoBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardSignBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBindableBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardScopeBody
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfAlipay
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfGuangRui
import com.midanor.zjzwfw.rxdatasource.model.card.SocialCardBean

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CardCenter {

    /**
     * Reports only success or failure through VoidApiResponse, and no payload is parsed.
     */
    @POST("card/upgradeCardIdentity")
    fun upgradeToGuangRuiCard(@Header("token")token: String, @Body params: Map<String,String>): Single<VoidApiResponse>

    @POST("card/colourNetCard")
    fun getNetIdQrCodeOfGuangRui(@Header("token")token: String,@Body params: Map<String,String>): Single<SingleApiResponse<NetIdQrCodeOfGuangRui>>


    /**
     * Posts to the same path as getNetSerialId but reads the data as NetIdQrCodeOfAlipay. The two
     * methods differ only in how the reply is parsed.
     */
    @POST("card/getNetSerialId")
    fun getNetIdQrCodeOfAlipay(@Header("token")token: String,@Body params: Map<String,String>): Single<SingleApiResponse<NetIdQrCodeOfAlipay>>

    @POST("extension/zj/card/v1/getQrCode")
    fun getNetIdQrCodeOfShanghai(@Header("token")token: String,@Body params: Map<String,String>): Single<SingleApiResponse<String>>


    /**
     * Sends the same request as getNetIdQrCodeOfAlipay, with the data read as NetSerialIdBean.
     */
    @POST("card/getNetSerialId")
    fun getNetSerialId(@Header("token")token: String,@Body params: Map<String,String>): Single<SingleApiResponse<NetSerialIdBean>>


    /**
     * card/cardDetail is also posted by getSocialCardDetail, which expects a list of
     * SocialCardBean in the data. This method expects a single NetIdCardBean, so the right one
     * depends on the reply shape the given params produce.
     */
    @POST("card/cardDetail")
    fun getNetIdCardDetail(@Header("token")token: String,@Body params: Map<String,String>): Single<SingleApiResponse<NetIdCardBean>>

    /**
     * This is the only GET here. The sign travels as a query parameter, which Retrofit
     * URL-encodes.
     */
    @GET("card/cardComSign")
    fun getCardDetail(@Header("token")token: String, @Query("sign") sign: String): Single<SingleApiResponse<CardInfoBean>>


    @POST("card/bindCardInfo")
    fun bindCard(@Header("token")token: String,@Body params: Map<String,String>): Single<VoidApiResponse>


    @POST("card/cancelCard")
    fun unbindCard(@Header("token")token: String, @Body params: Map<String,String>): Single<VoidApiResponse>


    /**
     * Unlike the other maps in this interface, the values here may be null.
     */
    @POST("card/getAvailableData")
    fun checkIdCardBindable(@Header("token")token: String,@Body params: Map<String,String?>): Single<SingleApiResponse<NetIdCardBindableBean>>

    @POST("card/proSocialSign")
    fun getCardSign(@Header("token")token: String, @Body params: Map<String,String>):Single<SingleApiResponse<CardSignBean>>


    /**
     * Takes a typed NetIdCardScopeBody instead of a map, and the data comes back as a plain list
     * of strings.
     */
    @POST("card/cardIdentityUseScope")
    fun getIdCardUseScope(@Header("token")token: String,@Body params: NetIdCardScopeBody):Single<SingleApiResponse<List<String>>>

    @POST("card/cardDetail")
    fun getSocialCardDetail(@Header("token")token: String,@Body params: Map<String,String>):Single<SingleApiResponse<List<SocialCardBean>>>

    /**
     * 用户相关 卡包
     */
    @POST("user/allCardList")
    fun getCardList(@Header("token") token: String, @Body body: ZJCardBanner): Single<ListingApiResponse<ZJCardBannerInfo.DataBean.CardBagVOListBean>>

    @POST
    fun getHomeCardBannerList(@Url url: String , @Header("token") token: String, @Body body: ZJCardBanner): Single<SingleApiResponse<ZJCardBannerInfo.DataBean>>

    /**
     * This call and the two below return each row as a plain string map, so no field is parsed
     * into a bean.
     */
    @POST("user/commonUseCardList")
    fun getCommonCardList(@Header("token") token: String, @Body body: ZJCardBanner): Single<ListingApiResponse<Map<String, String>>>

    @POST("user/relationList")
    fun getRelationCardList(@Header("token") token: String, @Body body: ZJCardBanner): Single<ListingApiResponse<Map<String, String>>>

    @POST("user/searchCardList")
    fun searchCardList(@Header("token") token: String, @Body body: ZJCardBanner): Single<ListingApiResponse<Map<String, String>>>
}
