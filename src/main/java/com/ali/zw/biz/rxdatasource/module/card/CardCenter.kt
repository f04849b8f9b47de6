/*
 * Declares the card HTTP endpoints as a Retrofit service interface, whose implementation Retrofit
 * generates at runtime. Each method maps to one relative path and returns an RxJava Single, or in
 * one case a Maybe, that sends the request when subscribed. Every call except
 * getNetIdQrCodeOfShanghaiV2 sends the session token in a "token" header. Arguments travel as a
 * body map or a ZJCardBanner body, except for getCardDetail, which uses a query parameter, and
 * getCtidInfo, which has no arguments beyond the token. Results come wrapped in SingleApiResponse,
 * ListingApiResponse or VoidApiResponse envelopes, and CardDataSource's signatures remove those
 * envelopes.
 */
package com.ali.zw.biz.rxdatasource.module.card

import com.ali.zw.biz.certificate.data.CardCodeBeanV2
import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.SingleApiResponse
import com.ali.zw.biz.rxdatasource.VoidApiResponse
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardScopeBody
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui
import com.ali.zw.biz.rxdatasource.module.card.bean.card.SocialCardBean
import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CardCenter {

    /**
     * This is the only GET here, and cardName is sent as the "sign" query parameter rather than in
     * a body.
     */
    @GET("card/cardComSign")
    fun getCardDetail(@Header("token") token: String, @Query("sign") cardName: String):
            Single<SingleApiResponse<CardInfoBean>>

    /**
     * Body values may be null, unlike most maps here, so a caller can leave a key such as an
     * optional ticket id unset.
     */
    @POST("card/getAvailableData")
    fun checkIdCardBindable(@Header("token") token: String, @Body map: Map<String, String?>):
            Single<SingleApiResponse<NetIdCardBindableBean>>

    /**
     * This shares the card/cardDetail path with getSocialCardDetail, which decodes a list of
     * SocialCardBean where this one decodes a single NetIdCardBean, so the method chosen must
     * match the shape the server returns for that request.
     */
    @POST("card/cardDetail")
    fun getNetIdCardDetail(@Header("token") token: String, @Body map: Map<String, String>):
            Single<SingleApiResponse<NetIdCardBean>>

    @POST("card/cardDetail")
    fun getSocialCardDetail(@Header("token") token: String, @Body map: Map<String, String>):
            Single<SingleApiResponse<List<SocialCardBean>>>

    /**
     * This posts to card/getNetSerialId, the same path as getNetSerialId below, but decodes the
     * payload as a different bean type.
     */
    @POST("card/getNetSerialId")
    fun getNetIdQrCodeOfAlipay(@Header("token") token: String, @Body map: Map<String, String>):
            Single<SingleApiResponse<NetIdQrCodeOfAlipay>>

    @POST("card/colourNetCard")
    fun getNetIdQrCodeOfGuangRui(@Header("token") token: String, @Body map: Map<String, String>):
            Single<SingleApiResponse<NetIdQrCodeOfGuangRui>>

    /**
     * A VoidApiResponse carries only the envelope, so success or failure is all the caller learns,
     * and the same holds for the unbind, bind, upgrade and save calls.
     */
    @POST("card/bindCardIdentityNew")
    fun bindIdCard(@Header("token") token: String, @Body map: Map<String, String>): Single<VoidApiResponse>

    @POST("card/cancelCard")
    fun unbindCard(@Header("token") token: String, @Body map: Map<String, String>): Single<VoidApiResponse>

    @POST("card/bindCardInfo")
    fun bindCard(@Header("token") token: String, @Body map: Map<String, String>): Single<VoidApiResponse>

    @POST("card/upgradeCardIdentity")
    fun upgradeToGuangRuiCard(@Header("token") token: String, @Body map: Map<String, String>): Single<VoidApiResponse>

    /**
     * This sends only the token header with no body, and it is the only method that returns Maybe
     * instead of Single.
     */
    @POST("card/selectUserCardTicket")
    fun getCtidInfo(@Header("token") token: String): Maybe<SingleApiResponse<String>>

    @POST("card/updateUserCardTicket")
    fun saveCtidInfo(@Header("token") token: String, @Body map: Map<String, String>): Single<VoidApiResponse>

    @POST("card/proSocialSign")
    fun getCardSign(@Header("token") token: String, @Body body: Map<String, String>): Single<SingleApiResponse<CardSignBean>>

    @POST("card/cardIdentityUseScope")
    fun getIdCardUseScope(@Header("token") token: String, @Body body: NetIdCardScopeBody):
            Single<SingleApiResponse<List<String>>>

    @POST("card/getNetSerialId")
    fun getNetSerialId(@Header("token") token: String, @Body body: Map<String, String>):
            Single<SingleApiResponse<NetSerialIdBean>>

    /**
     * The v1 code endpoint returns the code as a plain string, while V2 below returns a structured
     * CardCodeBeanV2.
     */
    @POST("extension/zj/card/v1/getQrCode")
    fun getNetIdQrCodeOfShanghai(@Header("token") token: String, @Body map: Map<String, String>):
            Single<SingleApiResponse<String>>

    /**
     * This is the only endpoint without the token header, and its body map accepts null values;
     * the version segment here is upper-case while v1's is lower-case, and paths are sent exactly
     * as written.
     */
    @POST("extension/zj/card/V2/getQrCode")
    fun getNetIdQrCodeOfShanghaiV2(@Body map: Map<String, String?>):
            Single<SingleApiResponse<CardCodeBeanV2>>

    /**
     * These three list endpoints share the ZJCardBanner body and return each item as a
     * string-to-string map, so field lookup is left to the caller.
     */
    @POST("user/relationList")
    fun getRelationCardList(@Header("token") token: String, @Body body: ZJCardBanner):
            Single<ListingApiResponse<Map<String, String>>>

    @POST("user/commonUseCardList")
    fun getCommonCardList(@Header("token") token: String, @Body body: ZJCardBanner):
            Single<ListingApiResponse<Map<String, String>>>

    @POST("user/searchCardList")
    fun searchCardList(@Header("token") token: String, @Body body: ZJCardBanner):
            Single<ListingApiResponse<Map<String, String>>>

    /**
     * There is no fixed path: the url argument supplies it on each call, and Retrofit resolves it
     * against the base URL.
     */
    @POST
    fun getHomeCardBannerList(@Url url: String, @Header("token") token: String, @Body zjCardBanner: ZJCardBanner):
            Single<SingleApiResponse<ZJCardBannerInfo.DataBean>>

    /**
     * This takes the same body as the list calls above, but items decode into typed
     * CardBagVOListBean objects.
     */
    @POST("user/allCardList")
    fun getCardList(@Header("token") token: String, @Body body: ZJCardBanner):
            Single<ListingApiResponse<ZJCardBannerInfo.DataBean.CardBagVOListBean>>

}
