/*
 * Wraps CardRepo's calls for the net ID card screens. Most methods pass the caller's arguments
 * plus AccountHelper.accessToken to the matching repository method and return the Rx result with
 * observeOn set to the Android main thread, so subscribers can touch views directly. The presenter
 * holds no state besides the shared repository, so its calls can be made in any order. Two methods
 * differ: getNetIdQrCodeOfShanghaiV2 sends no token, and updateCtidInfo leaves the delivery thread
 * unchanged.
 */
package com.ali.zw.biz.certificate.other

import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.certificate.data.CardCodeBeanV2
import com.ali.zw.biz.rxdatasource.module.card.CardRepo
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 网证的Presenter
 */
class NetIdCardPresenter {

    /**
     * Shared singleton repository that every method below delegates to.
     */
    private val repo = CardRepo.getInstance()


    /**
     * 身份证是否能绑定
     */
    fun checkBindable(cardSign: String, ticketId: String?): Single<NetIdCardBindableBean> {
        // The token is read each time a method is invoked, not when the presenter is built, so a
        // token changed after construction is still used. ticketId may be null here, unlike in
        // bindGuangRuiCard.
        return repo.checkIdCardBindable(AccountHelper.accessToken, cardSign, ticketId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 绑定广睿网证
     */
    fun bindGuangRuiCard(cardSign: String, cardId: String, ticketId: String): Completable {
        // The Completable signals only success or error on the main thread and carries no result
        // value.
        return repo.bindGuangRuiCard(AccountHelper.accessToken, cardSign, cardId, ticketId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 绑定支付宝 网证
     */
    fun bindAlipayNetIdCard(cardSign: String, cardId: String): Completable {
        return repo.bindAlipayNetIdCard(AccountHelper.accessToken, cardSign, cardId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取网证详情
     */
    fun getNetIdCardDetail(cardSign: String): Single<NetIdCardBean> {
        return repo.getNetIdCardDetail(AccountHelper.accessToken, cardSign)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 解绑网证
     */
    fun unbind(cardSign: String, cardId: String): Completable {
        return repo.unbindNetIdCard(AccountHelper.accessToken, cardSign, cardId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 网证以及广睿实人认证
     */
    @Deprecated("流程改了，不再需要")
    fun upgradeToGuangRuiCard(
            cardId: String,
            faceImgStr: String,
            password: String
    ): Completable {
        return repo.upgradeToGuangRuiCard(AccountHelper.accessToken, cardId, faceImgStr, password)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取支付宝的二维码
     */
    fun getQrCodeOfAlipay(cardSign: String, cardId: String): Single<NetIdQrCodeOfAlipay> {
        return repo.getNetIdQrCodeOfAlipay(AccountHelper.accessToken, cardSign, cardId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取广睿网证的二维码
     */
    @Deprecated("流程改了，从本地的SDK获取")
    fun getQrCodeOfGuangRui(
            password: String,
            startDate: String,
            endDate: String
    ): Single<NetIdQrCodeOfGuangRui> {
        // The password and date strings are not checked here; they go to the repository unchanged.
        return repo.getNetIdQrCodeOfGuangRui(AccountHelper.accessToken, password, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取上海网证的二维码
     */
    fun getNetIdQrCodeOfShanghai(certifyType: String, cardNumber: String): Single<String> {
        return repo.getNetIdQrCodeOfShanghai(AccountHelper.accessToken, certifyType, cardNumber)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取上海网证v2的二维码
     *
     * @param certifyCode 凭证ID
     * @param certifyType 凭证类型
     */
    fun getNetIdQrCodeOfShanghaiV2(certifyCode: String, certifyType: String, cardSign: String?): Single<CardCodeBeanV2> {
        // Unlike the other calls, this one passes no access token, and cardSign may be null.
        return repo.getNetIdQrCodeOfShanghaiV2(certifyCode, certifyType, cardSign)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取身份证可使用的场景
     */
    fun getIdCardUseScope(cityCode: String, isHighMode: Boolean): Single<List<String>> {
        // isHighMode is forwarded unchanged, and the list of scope strings arrives on the main
        // thread.
        return repo.getIdCardUseScope(AccountHelper.accessToken, cityCode, isHighMode)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新CTID的用户信息
     */
    fun updateCtidInfo(newCtidInfo: String): Completable {
        // Without observeOn, completion or error arrives on whatever thread the repository's
        // Completable uses, so callers must switch threads themselves before touching views.
        return repo.saveCtidInfo(AccountHelper.accessToken, newCtidInfo)
    }
}
