/*
 * Declares the card data layer that callers use instead of CardCenter. Each method takes plain
 * values rather than request maps and returns the unwrapped result: a Single of the payload, a
 * Completable for calls without a payload, or a Maybe for the ctid lookup. Turning arguments into
 * request bodies and envelopes into results is left to the implementing class. Some result shapes
 * differ from the matching endpoint. For example, getSocialCardDetail yields one SocialCardBean
 * where card/cardDetail decodes a list, and getZheliyiQrCode yields the NetSerialIdBean type that
 * getNetSerialId returns.
 */
package com.ali.zw.biz.rxdatasource.module.card

import com.ali.zw.biz.certificate.data.CardCodeBeanV2
import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui
import com.ali.zw.biz.rxdatasource.module.card.bean.card.SocialCardBean
import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Because this extends ApiCacheDataSource, an implementation must also meet that interface's
 * requirements alongside these card calls.
 */
interface CardDataSource : ApiCacheDataSource {

    /**
     * 获取二维码
     */
    fun getNetIdQrCodeOfShanghai(token: String, certifyType: String, cardNumber: String): Single<String>

    /**
     * 获取二维码
     */
    fun getNetIdQrCodeOfShanghaiV2(certifyCode: String, certifyType: String, cardSign: String?): Single<CardCodeBeanV2>

    /**
     * 获取二维码
     */
    fun getNetIdQrCodeOfGuangRui(token: String, password: String, startDate: String, endDate: String):
            Single<NetIdQrCodeOfGuangRui>


    /**
     * 检查是否可以绑定网证
     */
    fun checkIdCardBindable(token: String, cardSign: String, ticketId: String?):
            Single<NetIdCardBindableBean>

    /**
     * 获取支付宝二维码
     */
    fun getNetIdQrCodeOfAlipay(token: String, cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay>


    /**
     * 获取浙里医二维码
     */
    fun getZheliyiQrCode(token: String, licenseId: String, cityCode: String): Single<NetSerialIdBean>

    /**
     * 绑定支付宝网证
     */
    fun bindAlipayNetIdCard(token: String, cardSign: String, cardId: String): Completable


    /**
     * 绑定光锐网证
     */
    fun bindGuangRuiCard(token: String, cardSign: String, cardId: String, ticketId: String): Completable

    /**
     * 绑定浙里医网证
     */
    fun bindZheliyiCard(token: String, cardSign: String, cityCode: String): Completable


    /**
     * 根据传入的令牌获取用户凭证
     */
    fun getCardInfo(cardName: String, token: String): Single<CardInfoBean>

    /**
     * 解绑网证
     */
    fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable

    /**
     * 绑定社保卡
     */
    fun bindSocialCard(token: String, cardSign: String, signNo: String, cityCode: String): Completable

    /**
     * 解绑社保卡网证
     */
    fun unbindSocialCard(token: String, cardSign: String, licenseId: String): Completable


    /**
     * 从服务器获取一个网证的信息
     */
    fun getNetIdCardDetail(token: String, cardSign: String): Single<NetIdCardBean>


    /**
     * 从服务器获取一个社保卡的信息
     */
    fun getSocialCardDetail(token: String, cardSign: String): Single<SocialCardBean>

    /**
     * 获取身份证用卡范围
     */
    fun getIdCardUseScope(token: String, cityCode: String, isHighMode: Boolean)
            : Single<List<String>>


    /**
     * 获取用户CtId
     */
    fun getCtidInfo(token: String): Maybe<String>

    /**
     * 保存用户CtId
     */
    fun saveCtidInfo(token: String, ctidInfo: String): Completable

    /**
     * This takes the card sign as one string, whereas CardCenter.getCardSign expects a body map,
     * and it returns only the CardSignBean payload.
     */
    fun getCardSign(token: String, cardSign: String): Single<CardSignBean>

    /**
     * 升级至光锐网证
     */
    fun upgradeToGuangRuiCard(token: String, cardId: String, faceImgStr: String, password: String)
            : Completable

    /**
     * The url is passed through as the request path for the banner call, so the caller decides
     * which banner endpoint is reached.
     */
    fun getHomeCardBannerList(url: String, token: String, zjCardBanner: ZJCardBanner): Single<ZJCardBannerInfo.DataBean>

    /**
     * The listing is exposed as a plain List of typed card entries instead of the
     * ListingApiResponse envelope.
     */
    fun getCardList(token: String, cardBody: ZJCardBanner): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>>

    /**
     * Each entry stays an untyped string-to-string map, so callers must know which keys to read.
     */
    fun getCommonCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>

    /**
     * Relation cards arrive in the same untyped map form and use the same ZJCardBanner body as the
     * common list.
     */
    fun getRelationCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>

    /**
     * Search criteria travel inside the ZJCardBanner body, because the method has no separate
     * query argument.
     */
    fun searchCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>

}
