/*
 * Runs face-recognition login through the shared personal account repository: initCert starts a
 * certification, then faceLogin submits the result and loads the user profile. Both hand their
 * results to the main thread.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import android.content.Context
import com.midanor.hzzwfw.home.Constant
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.midanor.zjzwfw.feature.account.LoginPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class FaceLoginPresenter(context: Context) : LoginPresenter(context) {

    private val repo = PersonalAccountRepo.getInstance()

    fun initCert(
        idType: String,
        idNumber: String,
        idName: String,
        metaInfo: String
    ): Single<ZmCertBizDataBean> {
        return repo.initFaceLogin(idType, idNumber, idName, metaInfo)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun faceLogin(body: FaceLoginBody): Observable<Boolean> {
        // Set at call time, before anything subscribes, so it is true even if the login later
        // fails.
        Constant.sIsLogin = true
        // The returned token loads the profile, and the emission is true only when firstAuth is
        // "1", so a null firstAuth gives false.
        return repo.faceLogin(body).flatMapObservable { item ->
            repo.getUserInfo(item.token, true)
                    .map { updateDataAfterLoginSuccess(it) }
                    .map { "1" == item.firstAuth }
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
