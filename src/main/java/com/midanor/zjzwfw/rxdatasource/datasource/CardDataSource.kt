/*
 * Declares the card operations a card data source must supply, on top of the inherited cache
 * helpers. Every lookup returns an RxJava Single, which delivers exactly one value or an error.
 * Every bind, unbind and upgrade returns a Completable, which reports only success or an error.
 * Nearly every call takes the user token first, and most then take a card sign or card id to pick
 * the card.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtdataengine.body.ZJCardBanner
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

interface CardDataSource : ApiCacheDataSource {
    /**
     * Returns typed banner beans, while the relation, common and search lists below return loosely
     * typed string maps built from the same request body.
     */
    fun getCardList(token: String, cardBody: ZJCardBanner): Single<List<ZJCardBannerInfo.DataBean.CardBagVOListBean>>
    fun getRelationCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>
    fun getCommonCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>
    fun searchCardList(token: String, cardBody: ZJCardBanner): Single<List<Map<String, String>>>
    fun getCardInfo(cardName: String, token: String): Single<CardInfoBean>
    fun getZheliyiQrCode(token: String, licenseId: String, cityCode: String): Single<NetSerialIdBean>
    fun getCardSign(token: String, cardSign: String): Single<CardSignBean>

    /**
     * The only call that takes an explicit url and returns the whole DataBean rather than a list
     * inside it.
     */
    fun getHomeCardBannerList(url: String, token: String, zjCardBanner: ZJCardBanner): Single<ZJCardBannerInfo.DataBean>

    /**
     * Binding and unbinding give back no data, so a caller must fetch details again to see the new
     * state.
     */
    fun bindZheliyiCard(token: String, cardSign: String, cityCode: String): Completable
    fun bindSocialCard(token: String, cardSign: String, signNo: String, cityCode: String): Completable
    fun unbindSocialCard(token: String, cardSign: String, licenseId: String): Completable
    fun getSocialCardDetail(token: String, cardSign: String): Single<SocialCardBean>
    fun bindAlipayNetIdCard(token: String, cardSign: String, cardId: String, faceImgStr: String): Completable
    fun getNetIdQrCodeOfAlipay(token: String, cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay>
    fun getNetIdCardDetail(token: String, cardSign: String): Single<NetIdCardBean>
    fun unbindNetIdCard(token: String, cardSign: String, cardId: String): Completable
    /**
     * isHighMode is passed through to the implementation, which decides how it changes the list of
     * scope strings.
     */
    fun getIdCardUseScope(token: String, cityCode: String, isHighMode: Boolean): Single<List<String>>
    fun bindGuangRuiCard(token: String, cardSign: String, cardId: String, faceImgStr: String, password: String): Completable
    fun getNetIdQrCodeOfShanghai(token: String, certifyType: String, cardNumber: String): Single<String>
    fun getNetIdQrCodeOfGuangRui(token: String, password: String, startDate: String, endDate: String): Single<NetIdQrCodeOfGuangRui>
    /**
     * ticketId is the only nullable argument here, so implementations must accept a missing
     * ticket.
     */
    fun checkIdCardBindable(token: String, cardSign: String, ticketId: String?): Single<NetIdCardBindableBean>
    /**
     * Unlike the bind calls, this takes no cardSign, only the card id, face image string and
     * password.
     */
    fun upgradeToGuangRuiCard(token: String, cardId: String, faceImgStr: String, password: String): Completable
}
