/*
 * Implements CardDataSource by forwarding each card operation to a CardCenter service created
 * through ServiceGenerator.createMiniAppService. Each method builds a request, usually a map of
 * string keys, sends it with the caller's token, and shapes the reply with ApiTransformers. toData
 * yields one object, toListingData yields a list, and toNoData, used through flatMapCompletable,
 * reduces calls with no payload to a Completable. A few methods add a flatMap step that turns a
 * particular reply shape into an error. One shared instance is handed out by getInstance until
 * destroyInstance clears it.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.NotFoundNetIdInfoException
import com.midanor.zjzwfw.rxdatasource.datasource.CardDataSource
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardInfoBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardSignBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBindableBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardScopeBody
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfAlipay
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfGuangRui
import com.midanor.zjzwfw.rxdatasource.model.card.SocialCardBean
import com.midanor.zjzwfw.rxdatasource.service.CardCenter
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator
import io.reactivex.Completable
import io.reactivex.Single

/**
 * 证件数据数据源：获取网络数据，需配合 @see ServiceGenerator
 */
class CardRemoteDataSource private constructor() : CardDataSource {

    /**
     * Built once per instance in the constructor, so an instance created after destroyInstance
     * gets a fresh service from ServiceGenerator.
     */
    private val mCenter: CardCenter =
        ServiceGenerator.createMiniAppService(CardCenter::class.java)

    companion object {
        // Shared instance; it is null before the first getInstance call and again after
        // destroyInstance.
        private var instance: CardRemoteDataSource? = null
        // These keys are reused by several bind, unbind and lookup methods, so those requests send
        // the same field names.
        private val PARAM_LICENSE_ID = "licenseId"
        private val PARAM_CARD_SIGN = "cardSign"
        private val PARAM_SIGN_NO = "signNo"
        private val PARAM_CITY_CODE = "cityCode"

        @JvmStatic
        fun getInstance(): CardRemoteDataSource {
            // The instance is created only on the first call; later calls return the same object.
            if (instance == null) {
                instance = CardRemoteDataSource()
            }
            // The cast turns the nullable field into the non-null return type, and it succeeds
            // because the field was assigned just above when it was null.
            return instance as CardRemoteDataSource
        }


        @JvmStatic
        fun destroyInstance() {
            // Clearing the reference makes the next getInstance build a new object with its own
            // mCenter.
            instance = null
        }
    }

    /**
     * These overrides only call the CardDataSource defaults, so caching behaves exactly as the
     * interface defines it.
     */
    override fun getCacheFromDb(key: String): String? {
        return super.getCacheFromDb(key)
    }

    override fun saveCacheOnDb(key: String, value: String) {
        super.saveCacheOnDb(key, value)
    }

    override fun saveCacheOnSp(key: String, value: Any) {
        super.saveCacheOnSp(key, value)
    }


    /**
     * 获取证件 banner 列表
     */
    override fun getHomeCardBannerList(
        url: String,
        token: String,
        zjCardBanner: ZJCardBanner
    ): Single<ZJCardBannerInfo.DataBean> {
        // The url is passed straight through to the service, and toData maps the reply to the
        // DataBean the caller receives.
        return mCenter.getHomeCardBannerList(url, token, zjCardBanner)
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取常用证件列表
     */
    override fun getCommonCardList(
        token: String,
        cardBody: ZJCardBanner
    ): Single<List<Map<String, String>>> {
        // The common, relation and search list calls all take a ZJCardBanner body and use
        // toListingData to produce a list of string maps.
        return mCenter.getCommonCardList(token, cardBody)
            .compose(ApiTransformers.toListingData())
    }

    /**
     * 获取关联证件列表
     */
    override fun getRelationCardList(
        token: String,
        cardBody: ZJCardBanner
    ): Single<List<Map<String, String>>> {
        return mCenter.getRelationCardList(token, cardBody)
            .compose(ApiTransformers.toListingData())
    }

    /**
     * 获取证件 卡片列表
     */
    override fun getCardList(
        token: String,
        cardBody: ZJCardBanner
    ): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>> {
        return mCenter.getCardList(token, cardBody)
            .compose(ApiTransformers.toListingData())
    }

    /**
     * 证件搜索
     */
    override fun searchCardList(
        token: String,
        cardBody: ZJCardBanner
    ): Single<List<Map<String, String>>> {
        return mCenter.searchCardList(token, cardBody)
            .compose(ApiTransformers.toListingData())
    }

    /**
     * 获取社保卡详情，取列表第一项
     */
    override fun getSocialCardDetail(token: String, cardSign: String): Single<SocialCardBean> {
        // After toData yields a list, only its first element is emitted. For example, a reply with
        // two cards emits the first card, while an empty list fails with an ApiException carrying
        // the message shown below.
        return mCenter.getSocialCardDetail(token, mapOf(PARAM_CARD_SIGN to cardSign))
            .compose(ApiTransformers.toData())
            .compose {
                // The outer it is the upstream Single and the inner it is the unwrapped list,
                // which shadows the outer name.
                it.flatMap {
                    if (it.isNotEmpty()) {
                        Single.just(it[0])
                    } else {
                        Single.error(ApiException("暂无社保卡"))
                    }
                }
            }
    }

    override fun bindSocialCard(
        token: String,
        cardSign: String,
        signNo: String,
        cityCode: String
    ): Completable {
        // Sends the card sign, sign number and city code to the shared bindCard endpoint, and
        // toNoData turns the reply into a Completable.
        return mCenter.bindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_SIGN_NO to signNo,
                PARAM_CITY_CODE to cityCode
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun unbindSocialCard(
        token: String,
        cardSign: String,
        licenseId: String
    ): Completable {
        // unbindNetIdCard sends the same two keys to the same unbindCard endpoint; there the
        // licence id arrives under the name cardId.
        return mCenter.unbindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_LICENSE_ID to licenseId
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun bindZheliyiCard(
        token: String,
        cardSign: String,
        cityCode: String
    ): Completable {
        // Uses the same bindCard endpoint as bindSocialCard but leaves out signNo.
        return mCenter.bindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_CITY_CODE to cityCode
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())

    }

    override fun getCardSign(token: String, cardSign: String): Single<CardSignBean> {
        return mCenter.getCardSign(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign
            )
        )
            .compose(ApiTransformers.toData())
    }

    override fun getZheliyiQrCode(
        token: String,
        licenseId: String,
        cityCode: String
    ): Single<NetSerialIdBean> {
        // The card sign is fixed to "zheliyi" rather than taken from the caller; only the licence
        // id and city code are passed through.
        return mCenter.getNetSerialId(
            token, mapOf(
                PARAM_LICENSE_ID to licenseId,
                PARAM_CARD_SIGN to "zheliyi",
                PARAM_CITY_CODE to cityCode
            )
        )
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取证件详情
     */
    override fun getCardInfo(cardName: String, token: String): Single<CardInfoBean> {
        // The signature puts cardName first, but the service call takes the token first.
        return mCenter.getCardDetail(token, cardName)
            .compose(ApiTransformers.toData())
    }

    /**
     * 检查身份证是否可绑定，返回带 message 时视为失败
     */
    override fun checkIdCardBindable(
        token: String,
        cardSign: String,
        ticketId: String?
    ): Single<NetIdCardBindableBean> {
        // ticketId may be null, so the map can carry a null value for that key.
        return mCenter.checkIdCardBindable(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                "ticketId" to ticketId
            )
        )
            .compose(ApiTransformers.toData())
            .compose {
                // A bean with any non-null message becomes a NotFoundNetIdInfoException carrying
                // that message. A bean whose message is null passes through unchanged.
                it.flatMap { bindableBean ->
                    if (bindableBean.message != null) {
                        Single.error(NotFoundNetIdInfoException(bindableBean.message))
                    } else {
                        Single.just(bindableBean)
                    }
                }
            }
    }

    /**
     * 解绑身份证
     */
    override fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return mCenter.unbindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_LICENSE_ID to cardId
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * 绑定身份证到证件仓
     */
    override fun bindGuangRuiCard(
        token: String,
        cardSign: String,
        cardId: String,
        faceImgStr: String,
        password: String
    ): Completable {
        // bindGuangRuiCard and bindAlipayNetIdCard share the bindCard endpoint. They differ only
        // in bizType ("2" here, "1" for Alipay) and in this method also sending the password as
        // netVoucherCode.
        return mCenter.bindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_LICENSE_ID to cardId,
                "portraitBinary" to faceImgStr,
                "netVoucherCode" to password,
                "bizType" to "2"
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * 绑定支付宝实名认证凭证到证件仓
     */
    override fun bindAlipayNetIdCard(
        token: String,
        cardSign: String,
        cardId: String,
        faceImgStr: String
    ): Completable {
        return mCenter.bindCard(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_LICENSE_ID to cardId,
                "portraitBinary" to faceImgStr,
                "bizType" to "1"
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun upgradeToGuangRuiCard(
        token: String,
        cardId: String,
        faceImgStr: String,
        password: String
    ): Completable {
        // Unlike the bind calls, the upgrade request carries no cardSign: it sends only the
        // licence id, the portrait and the voucher code.
        return mCenter.upgradeToGuangRuiCard(
            token, mapOf(
                PARAM_LICENSE_ID to cardId,
                "portraitBinary" to faceImgStr,
                "netVoucherCode" to password
            )
        )
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * 获取身份证详情（证件仓）
     */
    override fun getNetIdCardDetail(token: String, cardSign: String): Single<NetIdCardBean> {
        // The card sign is the only field sent, and toData unwraps the reply to a NetIdCardBean.
        return mCenter.getNetIdCardDetail(token, mapOf(PARAM_CARD_SIGN to cardSign))
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取支付宝实名认证凭证
     */
    override fun getNetIdQrCodeOfAlipay(
        token: String,
        cardSign: String,
        cardId: String
    ): Single<NetIdQrCodeOfAlipay> {
        // Sends the card sign and the licence id, named cardId here, and unwraps the Alipay
        // credential object.
        return mCenter.getNetIdQrCodeOfAlipay(
            token, mapOf(
                PARAM_CARD_SIGN to cardSign,
                PARAM_LICENSE_ID to cardId
            )
        )
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取广睿凭证二维码
     */
    override fun getNetIdQrCodeOfGuangRui(
        token: String,
        password: String,
        startDate: String,
        endDate: String
    ): Single<NetIdQrCodeOfGuangRui> {
        // The start and end dates are forwarded as the given strings. No format is checked here.
        return mCenter.getNetIdQrCodeOfGuangRui(
            token, mapOf(
                "idCardValidStart" to startDate,
                "idCardValidEnd" to endDate,
                "netVoucherCode" to password
            )
        )
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取上海个人凭证二维码
     */
    override fun getNetIdQrCodeOfShanghai(
        token: String,
        certifyType: String,
        cardNumber: String
    ): Single<String> {
        // The caller's card number and type are sent under lower-case keys, calltype is fixed to
        // "1", and the reply is unwrapped to a plain String.
        return mCenter.getNetIdQrCodeOfShanghai(
            token, mapOf(
                "certifycode" to cardNumber,
                "certifytype" to certifyType,
                "calltype" to "1"
            )
        )
            .compose(ApiTransformers.toData())
    }

    /**
     * 获取身份证使用范围
     */
    override fun getIdCardUseScope(
        token: String,
        cityCode: String,
        isHighMode: Boolean
    ): Single<List<String>> {
        // The flag becomes a number in the body: isHighMode = true sends
        // NetIdCardScopeBody(cityCode, 2), and false sends NetIdCardScopeBody(cityCode, 1).
        return mCenter.getIdCardUseScope(
            token,
            NetIdCardScopeBody(cityCode, if (isHighMode) 2 else 1)
        )
            .compose(ApiTransformers.toData())
    }

}
