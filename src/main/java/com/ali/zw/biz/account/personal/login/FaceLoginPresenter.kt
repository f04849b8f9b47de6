/*
 * Wraps face-based login steps as Rx streams whose results arrive on the Android main thread. Both
 * login methods set the global login flag, call the repository, then fetch user info with the
 * token or uuid from that response. They pass that info to the inherited
 * updateDataAfterLoginSuccess and emit a Boolean from the first response.
 */
package com.ali.zw.biz.account.personal.login

import android.content.Context

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.main.Constant
import com.alibaba.zjzwfw.account.ZWLoginController

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class FaceLoginPresenter(context: Context) : ZWLoginController(context) {

    private val repo = PersonalAccountRepo.getInstance()

    fun initCert(idType: String, idNumber: String, idName: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return repo.initFaceLogin(idType, idNumber, idName, metaInfo)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits true when the login response's firstAuth is "1".
     */
    fun faceLogin(body: FaceLoginBody): Observable<Boolean> {
        // The flag is set before the request runs, so it stays true even if login fails.
        Constant.sIsLogin = true
        return repo.faceLogin(body)
                .flatMapObservable { item ->
                    repo.getUserInfo(item.token, true)
                            .map { updateDataAfterLoginSuccess(it) }
                            .map { item.firstAuth == "1" }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits true when the login response's noMobile is "1".
     */
    fun faceLoginV3(bizNo: String): Observable<Boolean> {
        Constant.sIsLogin = true
        return repo.loginByAli(bizNo)
                .flatMapObservable { item ->
                    repo.getUserInfo(item.uuid, true)
                            .map { updateDataAfterLoginSuccess(it) }
                            .map { item.noMobile == "1" }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
