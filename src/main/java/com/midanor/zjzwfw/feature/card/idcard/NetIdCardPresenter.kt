/*
 * Wraps the CardRepo singleton for the net ID card screens. Every method passes
 * AccountHelper.accessToken along with its own arguments to the matching repository call,
 * unchanged. It then applies observeOn(AndroidSchedulers.mainThread()), so subscribers receive
 * results and errors on the Android main thread. The class keeps no state besides the repository
 * reference. Callers own the subscription and dispose it, as NetIdCardPasswordFragment does.
 */
package com.midanor.zjzwfw.feature.card.idcard

import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBindableBean
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfAlipay
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdQrCodeOfGuangRui
import com.midanor.zjzwfw.rxdatasource.repository.CardRepo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class NetIdCardPresenter {
    /**
     * Fetched once, when the presenter is constructed.
     */
    private val repo = CardRepo.getInstance()

    /**
     * ticketId may be null and is forwarded as is.
     */
    fun checkBindable(cardSign: String, ticketId: String?): Single<NetIdCardBindableBean> {
        // accessToken is read on each call, so every request uses the token current at that
        // moment.
        return repo.checkIdCardBindable(AccountHelper.accessToken, cardSign, ticketId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The password is forwarded unchanged. NetIdCardPasswordFragment passes the output of
     * PoliceAuthManager.encrypt here.
     */
    fun bindGuangRuiCard(cardSign: String, cardId: String, imgStr: String,
        password: String): Completable {
        return repo.bindGuangRuiCard(AccountHelper.accessToken, cardSign, cardId,
            imgStr, password)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun bindAlipayNetIdCard(cardSign: String, cardId: String, imgStr: String): Completable {
        return repo.bindAlipayNetIdCard(AccountHelper.accessToken, cardSign, cardId,
            imgStr)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNetIdCardDetail(cardSign: String): Single<NetIdCardBean> {
        return repo.getNetIdCardDetail(AccountHelper.accessToken, cardSign)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unbinding needs both the card sign and the card id.
     */
    fun unbind(cardSign: String, cardId: String): Completable {
        return repo.unbindNetIdCard(AccountHelper.accessToken, cardSign,
            cardId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike bindGuangRuiCard, this call takes no card sign.
     */
    fun upgradeToGuangRuiCard(cardId: String, faceImgStr: String,
        password: String): Completable {
        return repo.upgradeToGuangRuiCard(AccountHelper.accessToken, cardId,
            faceImgStr, password)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getQrCodeOfAlipay(cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay> {
        return repo.getNetIdQrCodeOfAlipay(AccountHelper.accessToken, cardSign,
            cardId)
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Identifies the QR code by password and a start/end date pair rather than by card sign or id.
     */
    fun getQrCodeOfGuangRui(password: String, startDate: String,
        endDate: String): Single<NetIdQrCodeOfGuangRui> {
        return repo.getNetIdQrCodeOfGuangRui(AccountHelper.accessToken, password,
            startDate, endDate)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delivers a bare String rather than a model bean.
     */
    fun getNetIdQrCodeOfShanghai(certifyType: String,
        cardNumber: String): Single<String> {
        return repo.getNetIdQrCodeOfShanghai(AccountHelper.accessToken, certifyType,
            cardNumber)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * isHighMode is forwarded as a flag alongside cityCode, and the result is a list of strings.
     */
    fun getIdCardUseScope(cityCode: String, isHighMode: Boolean): Single<List<String>> {
        return repo.getIdCardUseScope(AccountHelper.accessToken, cityCode, isHighMode)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
