/*
 * Exposes card operations (banners, card lists, card details, binding and unbinding, QR codes, ID
 * card use scope) through one shared repository that forwards every call to CardRemoteDataSource.
 * Callers get the repository from the companion object, which creates it on the first call and
 * keeps it until destroyInstance clears it. Each call returns the remote source's Single or
 * Completable with subscribeOn(Schedulers.io()) added, so the remote work starts on RxJava's io
 * scheduler only when a caller subscribes. The three cache methods add no logic and fall through
 * to CardDataSource's default implementations.
 */
package com.midanor.zjzwfw.rxdatasource.repository

import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import com.midanor.zjzwfw.rxdatasource.datasource.CardDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.remote.CardRemoteDataSource
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardInfoBean
import com.midanor.zjzwfw.rxdatasource.model.card.CardSignBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBindableBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfAlipay
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfGuangRui
import com.midanor.zjzwfw.rxdatasource.model.card.SocialCardBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so code outside the class can only get an instance through the
 * companion's getInstance overloads.
 */
class CardRepo private constructor(private val remoteDataSource: CardRemoteDataSource) : CardDataSource {

    companion object {
        /**
         * Null before the first getInstance call and again after destroyInstance; otherwise every
         * getInstance call returns this object.
         */
        private var INSTANCE: CardRepo? = null

        @JvmStatic
        fun getInstance(): CardRepo {
            // Uses the shared CardRemoteDataSource instance as the default source.
            return getInstance(CardRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: CardRemoteDataSource): CardRepo {
            // The argument is only used when no instance exists yet. For example, if getInstance()
            // ran first and getInstance(otherSource) runs later, the repository still uses the
            // first source and otherSource is ignored.
            return INSTANCE ?: CardRepo(remoteDataSource).apply {
                INSTANCE = this
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // After this, the next getInstance call builds a new repository around the data source
            // passed to it.
            INSTANCE = null
        }
    }

    /**
     * Calls super, so the result is whatever CardDataSource's default implementation returns for
     * this key.
     */
    override fun getCacheFromDb(key: String): String? {
        return super.getCacheFromDb(key)
    }

    override fun saveCacheOnDb(key: String, value: String) {
        super.saveCacheOnDb(key, value)
    }

    /**
     * The value is typed Any and passed through unchanged, so any type checks happen in the
     * interface's default implementation.
     */
    override fun saveCacheOnSp(key: String, value: Any) {
        super.saveCacheOnSp(key, value)
    }

    /**
     * subscribeOn only decides where the upstream remote call starts. No observeOn is added here,
     * so the caller decides which thread handles the result.
     */
    override fun getHomeCardBannerList(url: String, token: String, zjCardBanner: ZJCardBanner): Single<ZJCardBannerInfo.DataBean> {
        return remoteDataSource.getHomeCardBannerList(url, token, zjCardBanner)
                .subscribeOn(Schedulers.io())
    }

    /**
     * This method and the other list methods return the remote source's Single unchanged apart
     * from the io scheduler, so the remote source's errors reach the subscriber as they are.
     */
    override fun getCommonCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return remoteDataSource.getCommonCardList(token, cardBody)
                .subscribeOn(Schedulers.io())
    }

    override fun getRelationCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return remoteDataSource.getRelationCardList(token, cardBody)
                .subscribeOn(Schedulers.io())
    }

    override fun getCardList(token: String, cardBody: ZJCardBanner): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>> {
        return remoteDataSource.getCardList(token, cardBody)
                .subscribeOn(Schedulers.io())
    }

    override fun searchCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>> {
        return remoteDataSource.searchCardList(token, cardBody)
                .subscribeOn(Schedulers.io())
    }

    override fun getSocialCardDetail(token: String, cardSign: String): Single<SocialCardBean> {
        return remoteDataSource.getSocialCardDetail(token, cardSign)
                .subscribeOn(Schedulers.io())
    }

    /**
     * A bind or unbind Completable either completes with no value or emits the remote source's
     * error. Nothing is retried here.
     */
    override fun bindSocialCard(token: String, cardSign: String, signNo: String, cityCode: String): Completable {
        return remoteDataSource.bindSocialCard(token, cardSign, signNo, cityCode)
                .subscribeOn(Schedulers.io())
    }

    override fun unbindSocialCard(token: String, cardSign: String, licenseId: String): Completable {
        return remoteDataSource.unbindSocialCard(token, cardSign, licenseId)
                .subscribeOn(Schedulers.io())
    }

    override fun bindZheliyiCard(token: String, cardSign: String, cityCode: String): Completable {
        return remoteDataSource.bindZheliyiCard(token, cardSign, cityCode)
                .subscribeOn(Schedulers.io())
    }

    override fun getCardSign(token: String, cardSign: String): Single<CardSignBean> {
        return remoteDataSource.getCardSign(token, cardSign).subscribeOn(Schedulers.io())
    }

    override fun getZheliyiQrCode(token: String, licenseId: String, cityCode: String): Single<NetSerialIdBean> {
        return remoteDataSource.getZheliyiQrCode(token, licenseId, cityCode)
                .subscribeOn(Schedulers.io())
    }

    override fun getCardInfo(cardName: String, token: String): Single<CardInfoBean> {
        return remoteDataSource.getCardInfo(cardName, token).subscribeOn(Schedulers.io())
    }

    /**
     * ticketId may be null and is passed through without a check.
     */
    override fun checkIdCardBindable(token: String, cardSign: String, ticketId: String?): Single<NetIdCardBindableBean> {
        return remoteDataSource.checkIdCardBindable(token, cardSign, ticketId)
                .subscribeOn(Schedulers.io())
    }

    override fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return remoteDataSource.unbindNetIdCard(token, cardSign, cardId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The face image string and the password go to the remote source exactly as given, with no
     * encoding or validation here.
     */
    override fun bindGuangRuiCard(token: String, cardSign: String, cardId: String, faceImgStr: String, password: String): Completable {
        return remoteDataSource.bindGuangRuiCard(token, cardSign, cardId, faceImgStr, password)
                .subscribeOn(Schedulers.io())
    }

    override fun bindAlipayNetIdCard(token: String, cardSign: String, cardId: String, faceImgStr: String): Completable {
        return remoteDataSource.bindAlipayNetIdCard(token, cardSign, cardId, faceImgStr)
                .subscribeOn(Schedulers.io())
    }

    override fun upgradeToGuangRuiCard(token: String, cardId: String, faceImgStr: String, password: String): Completable {
        return remoteDataSource.upgradeToGuangRuiCard(token, cardId, faceImgStr, password)
                .subscribeOn(Schedulers.io())
    }

    override fun getNetIdCardDetail(token: String, cardSign: String): Single<NetIdCardBean> {
        return remoteDataSource.getNetIdCardDetail(token, cardSign).subscribeOn(Schedulers.io())
    }

    override fun getNetIdQrCodeOfAlipay(token: String, cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay> {
        return remoteDataSource.getNetIdQrCodeOfAlipay(token, cardSign, cardId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * startDate and endDate are plain strings with no format check here, so any parsing happens in
     * the remote source.
     */
    override fun getNetIdQrCodeOfGuangRui(token: String, password: String, startDate: String, endDate: String): Single<NetIdQrCodeOfGuangRui> {
        return remoteDataSource.getNetIdQrCodeOfGuangRui(token, password, startDate, endDate)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The result is a raw String rather than a bean, unlike the other QR code methods.
     */
    override fun getNetIdQrCodeOfShanghai(token: String, certifyType: String, cardNumber: String): Single<String> {
        return remoteDataSource.getNetIdQrCodeOfShanghai(token, certifyType, cardNumber)
                .subscribeOn(Schedulers.io())
    }

    /**
     * isHighMode is passed to the remote source unchanged, and the repository does nothing
     * different for true or false.
     */
    override fun getIdCardUseScope(token: String, cityCode: String, isHighMode: Boolean): Single<List<String>> {
        return remoteDataSource.getIdCardUseScope(token, cityCode, isHighMode)
                .subscribeOn(Schedulers.io())
    }
}
