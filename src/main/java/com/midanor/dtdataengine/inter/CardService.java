/*
 * Declares Retrofit HTTP requests for cards: card bag and group lists, QR code generation, card
 * binding and status, a personal-data check, promotion banners, and sign, bind, detail and cancel
 * calls for social security cards. Each method returns an unexecuted Call, so nothing is sent
 * until the caller runs execute() or enqueue(), and a Call can run only once. These paths have no
 * leading slash, so they are appended to the base URL's path. The token travels as a query
 * parameter, a header or a field of a body object, depending on the endpoint.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.BindCardInfo;
import com.midanor.dtdataengine.bean.CardDetailInfo;
import com.midanor.dtdataengine.bean.CardGroupListInfo;
import com.midanor.dtdataengine.bean.CardListInfo;
import com.midanor.dtdataengine.bean.CardSignInfo;
import com.midanor.dtdataengine.bean.CardStatusInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.LicenseInfo;
import com.midanor.dtdataengine.bean.QrInfo;
import com.midanor.dtdataengine.bean.UserCardInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.BindCard;
import com.midanor.dtdataengine.body.CardStatus;
import com.midanor.dtdataengine.body.QrCode;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.body.WJLicense;
import com.midanor.dtdataengine.body.ZJCardBanner;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardService {

    /**
     * Pages are requested with pageNo and pageSize, and the token goes in the query string rather
     * than a header.
     */
    @Deprecated
    @GET("app_api/card/getCardBagList")
    Call<CardListInfo> fetchCardList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize,
                                     @Query(value = "token") String token);

    @Deprecated
    @GET("app_api/card/listCardComByGroupCards")
    Call<CardGroupListInfo> fetchCardGroupList(@Query(value = "groupId") long groupId, @Query(value = "pageNo") int pageNo,
                                               @Query(value = "pageSize") int pageSize, @Query(value = "token") String token);

    @Deprecated
    @GET
    Call<CommonInfo> getMiniAppUrl(@Url String url);


    /**
     * Uses the same dynamic URL scheme, with the token sent as a header.
     */
    @Deprecated
    @GET
    Call<CommonInfo> checkUserCard(@Header("token") String token, @Url String url);


    @Deprecated
    @Headers("Content-Type: application/json")
    @POST("app_api/card/buildEidQrForInfo")
    Call<QrInfo> fetchQrCode(@Body QrCode qrInfo);


    /**
     * No static Content-Type is declared here, so the body's media type comes from the converter.
     */
    @Deprecated
    @POST("app_api/card/applyBindCard")
    Call<BindCardInfo> bindCard(@Body BindCard bindCardInfo);


    /**
     * The token is serialized inside the request body instead of a header or query parameter.
     */
    @Deprecated
    @Headers("Content-Type: application/json")
    @POST("app_api/card/getUserCardList")
    Call<UserCardInfo> fetchUserCardList(@Body Token token);


    @Deprecated
    @Headers("Content-Type: application/json")
    @POST("app_api/card/getUserCardDetailInfo")
    Call<CardStatusInfo> fetchCardStatus(@Body CardStatus cardStatus);

    @Deprecated
    @Headers("Content-Type: application/json")
    @POST("app_api/user/checkPersonalData")
    Call<LicenseInfo> fetchUserLicense(@Body WJLicense wjLicense);

    /**
     * Takes the full endpoint from the caller; the non-deprecated request below uses a fixed path
     * with the same header, body and result type.
     */
    @Deprecated
    @POST
    Call<ZJCardBannerInfo> fetchZJCardBannerList(@Url String url,@Header("token") String token, @Body ZJCardBanner zjCardBanner);

    @POST("app_api/user/homePromotionApp")
    Call<ZJCardBannerInfo> fetchZJCardBannerPromotionList(@Header("token") String token, @Body ZJCardBanner zjCardBanner);


    //社保卡
    @Deprecated
    @POST("app_api/card/cardComSign")
    Call<CommonInfo> cardDetail(@Header("token") String token, @Body Map<String, String> body);

    //新增社保卡
    @Deprecated
    @POST("app_api/card/proSocialSign")
    Call<CardSignInfo> getSocialSign(@Header("token") String token, @Body Map<String, String> body);

    //添加社保卡信息
    @POST("app_api/card/bindCardInfo")
    Call<CommonInfo> bindSocialCard(@Header("token") String token, @Body Map<String, String> body);

    //默认绑定社保卡
    @Deprecated
    @POST("app_api/card/bindCardSocialApp")
    Call<CommonInfo> bindCardSocialApp(@Header("token") String token, @Body Map<String, String> body);

    //社保卡信息
    @POST("app_api/card/cardDetail")
    Call<CardDetailInfo> querySocialCardDetail(@Header("token") String token, @Body Map<String, String> body);

    //删除社保卡
    @POST("app_api/card/cancelCard")
    Call<CommonInfo> unbindSocialCard(@Header("token") String token, @Body Map<String, String> body);
}
