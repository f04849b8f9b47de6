/*
 * Wraps the card network calls as RxJava Single or Completable streams for the UI. Every method
 * passes AccountHelper's current access token, and most also pass the region code from RegionUtil.
 * Apart from getOptions, each call is made eagerly when the method runs and is delivered on the
 * Android main thread. getOptions builds a Single.create around a callback API, so its request
 * starts only on subscription, and it has no observeOn. The class holds no state, so its methods
 * may be called in any order.
 */
package com.midanor.hzzwfw.card

import com.midanor.dtdataengine.DataRepository
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo
import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
import com.midanor.dtdataengine.info.ErrorMessage
import com.midanor.dtdataengine.info.ParamInfo
import com.midanor.dtdataengine.inter.IRequestCallback
import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.rxdatasource.model.card.CardSignBean
import com.midanor.zjzwfw.rxdatasource.model.card.SocialCardBean
import com.midanor.zjzwfw.rxdatasource.repository.CardRepo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class CardPresenter {

    /**
     * Delivers the social card detail for the given cardSign on the main thread.
     */
    fun getCard(cardSign: String): Single<SocialCardBean> {
        return CardRepo.getInstance().getSocialCardDetail(AccountHelper.accessToken, cardSign)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCommonCardList(): Single<List<CredentialsBean>> {
        val cardBody = ZJCardBanner().apply {
            this.cityCode = RegionUtil.getAppRegionCode()
        }

        return CardRepo.getInstance().getCommonCardList(AccountHelper.accessToken, cardBody)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val list: ArrayList<CredentialsBean> = ArrayList()
                    it.forEach {
                        val credentialsBean = CredentialsBean()
                        credentialsBean.map = it
                        list.add(credentialsBean)
                    }
                    return@map list
                }
    }

    /**
     * pageNo and pageSize are forwarded unchanged, without range checks.
     */
    fun getCardList(pageNo: Int, pageSize: Int): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>> {
        val cardBody = ZJCardBanner().apply {
            this.cityCode = RegionUtil.getAppRegionCode()
            this.pageNo = pageNo
            this.pageSize = pageSize
        }
        return CardRepo.getInstance().getCardList(AccountHelper.accessToken, cardBody)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchCardList(cardName: String): Single<List<CredentialsBean>> {
        val cardBody = ZJCardBanner().apply {
            this.cityCode = RegionUtil.getAppRegionCode()
            this.cardName = cardName
            this.pageSize = Int.MAX_VALUE//全局搜索默认页大小
        }
        return CardRepo.getInstance().searchCardList(AccountHelper.accessToken, cardBody)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val list: ArrayList<CredentialsBean> = ArrayList()
                    it.forEach {
                        val credentialsBean = CredentialsBean()
                        credentialsBean.map = it
                        list.add(credentialsBean)
                    }
                    return@map list
                }
    }

    fun getOptions(exhibitionId: String): Single<List<ExhibitionServiceBean>> {
        // The isDisposed checks stop results from being emitted to a subscriber that has already
        // disposed.
        return Single.create { emitter ->
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionWithToken(ParamInfo(false, "", object : IRequestCallback<ExhibitionWithTypeInfo> {
                override fun onFetchSuccess(data: ExhibitionWithTypeInfo?) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(data!!.data.serviceInfo)
                    }
                }

                override fun onFetchFail(errMsg: ErrorMessage?) {
                    if (!emitter.isDisposed) {
                        // If errMsg or its errorDetail is null, the Throwable carries a null
                        // message.
                        emitter.onError(Throwable(errMsg?.errorDetail))
                    }
                }
            }), RegionUtil.getAppRegionCode(), exhibitionId, AccountHelper.accessToken)
        }
    }

    /**
     * Reduces the response to its netVoucherId string.
     */
    fun getCardQrCode(licenseId: String): Single<String> {
        return CardRepo.getInstance()
                .getZheliyiQrCode(AccountHelper.accessToken, licenseId, RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.netVoucherId }
    }

    fun getCardSign(cardType: String): Single<CardSignBean> {
        return CardRepo.getInstance().getCardSign(AccountHelper.accessToken, cardType)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the city code is set on the request body.
     */
    fun fetchRelationCardList(): Single<List<Map<String, String>>> {
        val zjCardBanner = ZJCardBanner()
        zjCardBanner.cityCode = RegionUtil.getAppRegionCode()
        return CardRepo.getInstance().getRelationCardList(AccountHelper.accessToken, zjCardBanner)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The url is handed to the repository as the request target.
     */
    fun fetchCardListInfo(url: String, pageNo: Int, pageSize: Int = 50): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>> {
        val zjCardBanner = ZJCardBanner()
        zjCardBanner.cityCode = RegionUtil.getAppRegionCode()
        return CardRepo.getInstance().getHomeCardBannerList(url, AccountHelper.accessToken, zjCardBanner)
                .map { it.cardBagVOList }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Binds a social card, passing "proSocialCard" as the card type with the given signNo and
     * region code.
     */
    fun bindSocialCard(signNo: String): Completable {
        return CardRepo.getInstance().bindSocialCard(AccountHelper.accessToken, "proSocialCard", signNo, RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Binds with the literal type "zheliyi" and needs no card-specific argument.
     */
    fun bindZheliyiCard(): Completable {
        return CardRepo.getInstance().bindZheliyiCard(AccountHelper.accessToken, "zheliyi", RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same "proSocialCard" literal as bindSocialCard but identifies the card by licenseId
     * and sends no region code.
     */
    fun unbindSocialCard(licenseId : String): Completable {
        return CardRepo.getInstance().unbindSocialCard(AccountHelper.accessToken, "proSocialCard", licenseId)
                .observeOn(AndroidSchedulers.mainThread())
    }

}
