/*
 * Fetches the legal-person profile with the current access token. Each profile received is stored
 * in the account manager before it is passed on, and subscribers get the results on the main
 * thread.
 */
package com.midanor.zjzwfw.account.ui.legal.information

import android.content.Context

import com.midanor.zjzwfw.account.AccountManager
import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.helper.AccountHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LegalInfoPresenter(appContext: Context) {
    private val appContext: Context = appContext
    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun getInfo(): Observable<LegalInfoBean> {
        return repo.getUserInfo(AccountHelper.accessToken)
                .doOnNext { t ->
                    AccountManager
                            .getInstance(appContext)
                            .updateAccountInfo(t)
                }
                .observeOn(AndroidSchedulers.mainThread(), true)
    }
}
