/*
 * Requests an auth code for a mini app by its id from UserRepo, sending the token from
 * AccountUtil. Subscribers receive the result on the Android main thread.
 */
package com.mpaas

import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.ali.zw.framework.tools.AccountUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AlipayH5AppPresenter(private val repo: UserRepo) {

    fun getAuthCode(appId: String): Single<String> {
        return repo.getAlipayMicroAppAuthCode(AccountUtil.getTokenOrEmpty(), appId)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
