/*
 * Declares the card service's HTTP endpoints as a Retrofit interface; each method stands for one
 * request and returns an RxJava source of the raw response envelope. Callers unwrap that envelope
 * themselves with ApiTransformer, choosing the operator by envelope kind. Every call carries the
 * session token in the token header. Most calls send either a string map or a request object as
 * the body.
 */
package com.ali.zw.biz.certificate.other;

import com.ali.zw.biz.certificate.data.CardBanner;
import com.ali.zw.biz.certificate.data.CardBannerInfo;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.rxdatasource.ListingApiResponse;
import com.ali.zw.biz.rxdatasource.SingleApiResponse;
import com.ali.zw.biz.rxdatasource.VoidApiResponse;
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardScopeBody;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardCenter {
    //添加证
    @POST("card/bindCardInfo")
    Single<VoidApiResponse> bindCard(@Header("token") String token, @Body Map<String, String> body);

    //删除证
    @POST("card/cancelCard")
    Single<VoidApiResponse> unbindCard(@Header("token") String token, @Body Map<String, String> body);

    //获取证类列表
    @POST("user/allCardList")
    Single<ListingApiResponse<CardBannerInfo.DataBean.CardBagVOListBean>> getCardList(@Header("token") String token, @Body CardBanner cardBanner);

    //获取首页证照轮播列表
    @POST
    Single<SingleApiResponse<CardBannerInfo.DataBean>> getHomeCardBannerList(@Url String url, @Header("token") String token, @Body CardBanner cardBanner);

    //获取常用证列表
    @POST("user/commonUseCardList")
    Single<ListingApiResponse<Map<String, String>>> getCommonCardList(@Header("token") String token, @Body CardBanner cardBanner);

    //获取关联证列表
    @POST("user/relationList")
    Single<ListingApiResponse<Map<String, String>>> getRelationCardList(@Header("token") String token, @Body CardBanner cardBanner);

    //搜索证件证照
    @POST("user/searchCardList")
    Single<ListingApiResponse<Map<String, String>>> searchCardList(@Header("token") String token, @Body CardBanner cardBanner);

    //获取网络身份证的可用序列号
    @POST("card/getNetSerialId")
    Single<SingleApiResponse<NetSerialIdBean>> getNetSerialId(@Header("token") String token, @Body Map<String, String> body);

    //绑定网络身份证
    @POST("card/bindCardIdentityNew")
    Single<VoidApiResponse> bindIdCard(@Header("token") String token, @Body Map<String, String> body);

    //获取网络身份证的详细信息
    @POST("card/cardDetail")
    Single<SingleApiResponse<NetIdCardBean>> getNetIdCardDetail(@Header("token") String token, @Body Map<String, String> body);

    //更新网络身份证至广瑞
    @POST("card/upgradeCardIdentity")
    Single<VoidApiResponse> upgradeToGuangRuiCard(@Header("token") String token, @Body Map<String, String> body);

    //获取社保证详情
    @POST("card/cardDetail")
    Single<SingleApiResponse<List<SocialCardBean>>> getSocialCardDetail(@Header("token") String token, @Body Map<String, String> body);

    //获取支付宝网络身份证二维码
    @POST("card/getNetSerialId")
    Single<SingleApiResponse<NetIdQrCodeOfAlipay>> getNetIdQrCodeOfAlipay(@Header("token") String token, @Body Map<String, String> body);

    //获取广瑞网络身份证二维码
    @POST("card/colourNetCard")
    Single<SingleApiResponse<NetIdQrCodeOfGuangRui>> getNetIdQrCodeOfGuangRui(@Header("token") String token, @Body Map<String, String> body);

    //获取上海网络身份证二维码
    @POST("extension/zj/card/v1/getQrCode")
    Single<SingleApiResponse<String>> getNetIdQrCodeOfShanghai(@Header("token") String token, @Body Map<String, String> body);

    //获取签发
    @POST("card/proSocialSign")
    Single<SingleApiResponse<CardSignBean>> getCardSign(@Header("token") String token, @Body Map<String, String> body);

    //检查网络身份证是否可绑定
    @POST("card/getAvailableData")
    Single<SingleApiResponse<NetIdCardBindableBean>> checkIdCardBindable(@Header("token") String token, @Body Map<String, String> body);

    //查询证详情
    @GET("card/cardComSign")
    Single<SingleApiResponse<CardInfoBean>> getCardDetail(@Header("token") String token, @Query("sign") String sign);

    //获取身份证的使用范围
    @POST("card/cardIdentityUseScope")
    Single<SingleApiResponse<List<String>>> getIdCardUseScope(@Header("token") String token, @Body NetIdCardScopeBody body);

    //查询广瑞的票号
    @POST("card/selectUserCardTicket")
    Maybe<SingleApiResponse<String>> getCtidInfo(@Header("token") String token);

    //保存广瑞的票号
    @POST("card/updateUserCardTicket")
    Single<VoidApiResponse> saveCtidInfo(@Header("token") String token, @Body Map<String, String> body);

}
