/*
 * Builds the request bodies for the account level upgrade flows and forwards them to
 * AccountAuthRepo. Each call reads the current token through AccountUtil.getTokenOrEmpty when
 * invoked, not when the presenter is built, and observes on the main thread. initZhima is used by
 * FaceAuthNeedUserNameActivity. syncZmCertifyResult takes the same name and number together with
 * the bizNo that initZhima returned.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import android.content.Context

import com.midanor.alibabalib.ZmCertHelper
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.AccountAuthRepo
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class UpgradeAuthLevelPresenter(private val appContext: Context) {
    private val mRepo = AccountAuthRepo.getInstance()

    /**
     * Sends the auth code together with the current token; completion or error arrives on the main
     * thread.
     */
    fun notifyApipayAuthCode(authCode: String): Completable {
        return mRepo
                .authByAlipay(AccountUtil.getTokenOrEmpty(), authCode)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun authByPolice(idNum: String, idName: String, picData: String) : Completable {
        return mRepo
                .authByPolice(PoliceAuthBody(AccountUtil.getTokenOrEmpty(), idNum, idName, picData))
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun initZhima(name: String, cardNumber: String) : Single<ZmCertBizDataBean> {
        val token = AccountUtil.getTokenOrEmpty()
        // Meta info is read from the application context passed to the constructor.
        val metaInfo = ZmCertHelper.getMetaInfo(appContext)
        // The two literal 1 values are fixed for every request; only name, card number, token and
        // meta info vary.
        val body = ZmCertBizDataBody(name, cardNumber, 1, token, metaInfo, 1)
        return mRepo
                .initZhima(body)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun syncZmCertifyResult(name: String, cardNumber: String, bizNo: String) : Completable {
        // Nothing is sent until the returned Completable is subscribed.
        return mRepo.syncAuthResultOfZhima(ZmCertSyncBody(name, cardNumber, bizNo, AccountUtil.getTokenOrEmpty()))
                .observeOn(AndroidSchedulers.mainThread())
    }
}
