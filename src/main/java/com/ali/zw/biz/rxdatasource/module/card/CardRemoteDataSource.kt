/*
 * Implements the card data source by turning each call into a request on one CardCenter service
 * and adapting the reply into RxJava types. Lookups end in ApiTransformers.toData() or
 * toListingData() and return a Single. Bind, unbind and save calls use
 * flatMapCompletable(ApiTransformers.toNoData()) and return a Completable. Two lookups add a
 * flatMap after toData() that can turn a successful reply into an error. Instances come only from
 * the companion's getInstance, which caches one object until destroyInstance clears it.
 */
package com.ali.zw.biz.rxdatasource.module.card

import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.certificate.data.CardCodeBeanV2
import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.NotFoundNetIdInfoException
import com.ali.zw.biz.rxdatasource.ServiceGenerator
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
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.jvm.JvmStatic

/**
 * 证件数据接口实现
 */
class CardRemoteDataSource private constructor(): CardDataSource {

    /**
     * Built once per instance, so every method here shares this one service. A new service is
     * created only after destroyInstance when getInstance builds a fresh object.
     */
    private val mCenter = ServiceGenerator.createMiniAppService(CardCenter::class.java)

    override fun getNetIdQrCodeOfShanghaiV2(
        certifyCode: String,
        certifyType: String,
        cardSign: String?
    ): Single<CardCodeBeanV2> {
        // cardSign may be null, and it is put into the map as a null value under "cardSign".
        return mCenter.getNetIdQrCodeOfShanghaiV2(mapOf(Pair("certifycode",certifyCode), Pair("certifytype",certifyType) ,Pair("cardSign",cardSign))).
            compose(ApiTransformers.toData())
    }

    /**
     * The url is passed through unchanged, so the caller chooses the endpoint for the banner
     * request.
     */
    override fun getHomeCardBannerList(url: String,token: String, zjCardBanner: ZJCardBanner): Single<ZJCardBannerInfo.DataBean> {
        return mCenter.getHomeCardBannerList(url,token, zjCardBanner).compose(ApiTransformers.toData())
    }

    override fun getCommonCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return mCenter.getCommonCardList(token,cardBody).compose(ApiTransformers.toListingData())
    }

    override fun getRelationCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return mCenter.getRelationCardList(token,cardBody).compose(ApiTransformers.toListingData())
    }

    override fun getCardList(token: String, cardBody: ZJCardBanner): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>> {
        return mCenter.getCardList(token,cardBody).compose(ApiTransformers.toListingData())
    }

    override fun searchCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return mCenter.searchCardList(token, cardBody).compose(ApiTransformers.toListingData())
    }

    override fun getSocialCardDetail(token: String, cardSign: String): Single<SocialCardBean> {
        // After toData() the reply is read as a list. Only its first element is emitted, so a
        // reply [a, b] yields a. An empty list becomes an ApiException with the no-social-card
        // message, never an empty success.
        return mCenter.getSocialCardDetail(token,mapOf(PARAM_CARD_SIGN to cardSign)).compose(ApiTransformers.toData()).compose {
            it.flatMap {list-> if (list.isNotEmpty()) Single.just(list[0]) else Single.error<SocialCardBean>(
                ApiException("暂无社保卡")
            ) }
        }
    }

    /**
     * Sends signNo along with cardSign and cityCode. bindZheliyiCard uses the same bindCard call
     * but leaves signNo out.
     */
    override fun bindSocialCard(token: String, cardSign: String, signNo: String, cityCode: String): Completable {
        val map = mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_SIGN_NO to signNo,
            PARAM_CITY_CODE to cityCode
        )
        return mCenter.bindCard(token, map).flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Uses the same unbindCard call and keys as unbindNetIdCard; only the parameter names differ.
     */
    override fun unbindSocialCard(token: String, cardSign: String, licenseId: String): Completable {
        val map = mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_LICENSE_ID to licenseId
        )
        return mCenter.unbindCard(token, map).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun bindZheliyiCard(token: String, cardSign: String, cityCode: String): Completable {
        val map = mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_CITY_CODE to cityCode
        )
        return mCenter.bindCard(token, map).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun getCardSign(token: String, cardSign: String): Single<CardSignBean> {
        val map = mapOf(
            PARAM_CARD_SIGN to cardSign
        )
        return mCenter.getCardSign(token, map).compose(ApiTransformers.toData())
    }

    /**
     * cardSign is fixed to "zheliyi" rather than taken from the caller. The result comes from the
     * net serial id request, not from a dedicated QR endpoint.
     */
    override fun getZheliyiQrCode(token: String, licenseId: String, cityCode: String): Single<NetSerialIdBean> {
        val map = mapOf(
            PARAM_LICENSE_ID to licenseId,
            PARAM_CARD_SIGN to "zheliyi",
            PARAM_CITY_CODE to cityCode
        )
        return mCenter.getNetSerialId(token, map).compose(ApiTransformers.toData())
    }

    /**
     * cardName is passed directly to getCardDetail rather than wrapped in a parameter map.
     */
    override fun getCardInfo(cardName: String, token: String): Single<CardInfoBean> {
        return mCenter.getCardDetail(token, cardName).compose(ApiTransformers.toData())
    }

    /**
     * ticketId may be null and is sent as a null value under "ticketId", the same way
     * getNetIdQrCodeOfShanghaiV2 sends cardSign.
     */
    override fun checkIdCardBindable(token: String, cardSign: String, ticketId: String?): Single<NetIdCardBindableBean> {
        return mCenter.checkIdCardBindable(token, mapOf(
            PARAM_CARD_SIGN to cardSign,
            "ticketId" to ticketId
        )).compose(ApiTransformers.toData()).compose {
            // Any non-null message fails the Single with NotFoundNetIdInfoException carrying that
            // message, even when the rest of the bean is filled in. Only a bean whose message is
            // null is emitted.
            it.flatMap { bindableBean->
                if (bindableBean.message != null) {
                    //需要优先提示message中的错误信息
                    Single.error(NotFoundNetIdInfoException(bindableBean.message))
                } else {
                    Single.just(bindableBean)
                }
            }
        }
    }

    override fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return mCenter.unbindCard(token, mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_LICENSE_ID to cardId
        )).flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Same bindIdCard request as bindAlipayNetIdCard, plus the ticketId, which is required here.
     */
    override fun bindGuangRuiCard(token: String, cardSign: String, cardId: String, ticketId: String): Completable {
        return mCenter.bindIdCard(token, mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_LICENSE_ID to cardId,
            "ticketId" to ticketId
        )).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun bindAlipayNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return mCenter.bindIdCard(token, mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_LICENSE_ID to cardId
        )).flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * The face image string goes under "portraitBinary" and the password under "netVoucherCode",
     * which is the same key getNetIdQrCodeOfGuangRui uses for its password.
     */
    override fun upgradeToGuangRuiCard(token: String, cardId: String, faceImgStr: String, password: String): Completable {
        return mCenter.upgradeToGuangRuiCard(token, mapOf(
            PARAM_LICENSE_ID to cardId,
            "portraitBinary" to faceImgStr,
            "netVoucherCode" to password
        )).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun getNetIdCardDetail(token: String, cardSign: String): Single<NetIdCardBean> {
        return mCenter.getNetIdCardDetail(token, mapOf(
            PARAM_CARD_SIGN to cardSign
        )).compose(ApiTransformers.toData())
    }

    override fun getNetIdQrCodeOfAlipay(token: String, cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay> {
        return mCenter.getNetIdQrCodeOfAlipay(token, mapOf(
            PARAM_CARD_SIGN to cardSign,
            PARAM_LICENSE_ID to cardId
        )).compose(ApiTransformers.toData())
    }

    /**
     * startDate and endDate are sent as the ID card validity range, as given, with no format check
     * here.
     */
    override fun getNetIdQrCodeOfGuangRui(token: String, password: String, startDate: String, endDate: String): Single<NetIdQrCodeOfGuangRui> {
        return mCenter.getNetIdQrCodeOfGuangRui(token, mapOf(
            "idCardValidStart" to startDate,
            "idCardValidEnd" to endDate,
            "netVoucherCode" to password
        )).compose(ApiTransformers.toData())
    }

    /**
     * calltype is always sent as "1". Unlike the V2 call, this one takes a token and no cardSign.
     */
    override fun getNetIdQrCodeOfShanghai(token: String, certifyType: String, cardNumber: String): Single<String> {
        return mCenter.getNetIdQrCodeOfShanghai(token, mapOf(
            "certifycode" to cardNumber,
            "certifytype" to certifyType,
            "calltype" to "1"
        )).compose(ApiTransformers.toData())
    }

    /**
     * The mode is sent as a number: isHighMode true becomes 2 and false becomes 1.
     */
    override fun getIdCardUseScope(token: String, cityCode: String, isHighMode: Boolean): Single<List<String>> {
        return mCenter.getIdCardUseScope(token, NetIdCardScopeBody(cityCode, if (isHighMode) 2 else 1)).compose(ApiTransformers.toData())
    }

    /**
     * Uses maybeData(), so the result is a Maybe rather than a Single, unlike the other lookups
     * here.
     */
    override fun getCtidInfo(token: String): Maybe<String> {
        return mCenter.getCtidInfo(token).compose(ApiTransformers.maybeData())
    }

    override fun saveCtidInfo(token: String, ctidInfo: String): Completable {
        // ctidInfo is stored under the "ticketId" key.
        return mCenter.saveCtidInfo(token, mapOf("ticketId" to ctidInfo))
            .flatMapCompletable(ApiTransformers.toNoData())
    }


    /**
     * Holds the shared request keys and the single cached instance.
     */
    companion object{
        private const val PARAM_CARD_SIGN = "cardSign"
        private const val PARAM_LICENSE_ID = "licenseId"
        private const val PARAM_SIGN_NO = "signNo"
        private const val PARAM_CITY_CODE = "cityCode"
        
        /**
         * Stays null until the first getInstance call and again after each destroyInstance.
         */
        private var instance : CardRemoteDataSource? = null
        @JvmStatic fun getInstance() : CardRemoteDataSource {
            // The first call constructs an object and stores it through apply. Later calls return
            // that same object until destroyInstance resets the field.
            return instance ?: CardRemoteDataSource().apply { instance = this }
        }
        @JvmStatic
        fun destroyInstance() {
            // Only drops the cached reference. Callers still holding the old object can keep using
            // it, and the next getInstance builds a new one with its own service.
            instance = null
        }
    }

}
