/*
 * Exposes card operations such as banners, card lists, social and network identity card binding,
 * QR codes and CTID info as RxJava types. Each call is forwarded with unchanged arguments to one
 * CardRemoteDataSource. Each returned stream is shifted with subscribeOn onto the io scheduler, so
 * callers get a Single, Maybe or Completable whose subscription runs off the calling thread. One
 * shared instance lives in the companion object: getInstance creates it on first use, and
 * destroyInstance clears it so the next getInstance builds a fresh one. The only state held is the
 * data source reference.
 */
package com.ali.zw.biz.rxdatasource.module.card

import com.ali.zw.biz.certificate.data.CardCodeBeanV2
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
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor forces creation through the companion, so one repository and its data
 * source are shared by all callers until destroyInstance runs.
 */
internal class CardRepo private constructor(private val remoteDataSource: CardRemoteDataSource) : CardDataSource {

    companion object {
        /**
         * Holds the shared repository; it is null before the first getInstance call and after
         * destroyInstance.
         */
        private var instance: CardRepo? = null

        @JvmStatic
        fun getInstance(): CardRepo {
            // Uses the data source's own getInstance result as the default backing source.
            return getInstance(CardRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: CardRemoteDataSource): CardRepo {
            // The argument is used only when no instance exists yet. If one was already created,
            // that one is returned and the passed data source is ignored, so a different data
            // source takes effect only after destroyInstance.
            return instance ?: CardRepo(remoteDataSource).also {
                instance = it
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Drops only the shared reference; streams already returned by the old repository
            // still hold its data source and keep working.
            instance = null
        }

    }

    /**
     * subscribeOn moves the subscription onto the io scheduler, so results also arrive on an io
     * thread unless the caller adds observeOn. Every method below follows this same pattern.
     * cardSign may be null and is passed through as given.
     */
    override fun getNetIdQrCodeOfShanghaiV2(certifyCode: String, certifyType: String, cardSign: String?): Single<CardCodeBeanV2> {
        return remoteDataSource.getNetIdQrCodeOfShanghaiV2(certifyCode, certifyType, cardSign)
                .subscribeOn(Schedulers.io())
    }

    override fun getHomeCardBannerList(url: String, token: String, zjCardBanner: ZJCardBanner): Single<ZJCardBannerInfo.DataBean> {
        return remoteDataSource.getHomeCardBannerList(url, token, zjCardBanner)
                .subscribeOn(Schedulers.io())
    }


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
     * A Completable signals only completion or error, so a bind result carries no payload. No
     * operator here handles errors, so remote failures reach the subscriber unchanged.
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
     * ticketId may be null here and is forwarded as is, whereas bindGuangRuiCard takes a non-null
     * ticketId.
     */
    override fun checkIdCardBindable(token: String, cardSign: String, ticketId: String?): Single<NetIdCardBindableBean> {
        return remoteDataSource.checkIdCardBindable(token, cardSign, ticketId)
                .subscribeOn(Schedulers.io())
    }

    override fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return remoteDataSource.unbindNetIdCard(token, cardSign, cardId).subscribeOn(Schedulers.io())
    }

    override fun bindGuangRuiCard(token: String, cardSign: String, cardId: String, ticketId: String): Completable {
        return remoteDataSource.bindGuangRuiCard(token, cardSign, cardId, ticketId)
                .subscribeOn(Schedulers.io())
    }

    override fun bindAlipayNetIdCard(token: String, cardSign: String, cardId: String): Completable {
        return remoteDataSource.bindAlipayNetIdCard(token, cardSign, cardId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The face image string and password go to the data source untouched; nothing here validates
     * or transforms them.
     */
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

    override fun getNetIdQrCodeOfGuangRui(token: String, password: String, startDate: String, endDate: String): Single<NetIdQrCodeOfGuangRui> {
        return remoteDataSource.getNetIdQrCodeOfGuangRui(token, password, startDate, endDate).subscribeOn(Schedulers.io())
    }

    override fun getNetIdQrCodeOfShanghai(token: String, certifyType: String, cardNumber: String): Single<String> {
        return remoteDataSource.getNetIdQrCodeOfShanghai(token, certifyType, cardNumber)
                .subscribeOn(Schedulers.io())
    }

    /**
     * isHighMode is passed straight through, so any difference between the two modes comes from
     * the data source.
     */
    override fun getIdCardUseScope(token: String, cityCode: String, isHighMode: Boolean): Single<List<String>> {
        return remoteDataSource.getIdCardUseScope(token, cityCode, isHighMode)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Maybe lets the source complete without a value, so a subscriber must handle the empty case
     * apart from success and error.
     */
    override fun getCtidInfo(token: String): Maybe<String> {
        return remoteDataSource.getCtidInfo(token).subscribeOn(Schedulers.io())
    }

    /**
     * Nothing here orders this call against getCtidInfo, and each returned stream runs
     * independently. A read subscribed before a save finishes is not delayed by that save.
     */
    override fun saveCtidInfo(token: String, ctidInfo: String): Completable {
        return remoteDataSource.saveCtidInfo(token, ctidInfo).subscribeOn(Schedulers.io())
    }

}
