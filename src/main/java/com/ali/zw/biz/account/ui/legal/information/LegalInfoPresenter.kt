/*
 * Fetches the legal-person account info with the current access token, stores each received bean
 * in AccountManager, then passes it on to the main thread.
 */
package com.ali.zw.biz.account.ui.legal.information

import android.content.Context

import com.ali.zw.biz.account.AccountManager
import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.legal.LegalInfoBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LegalInfoPresenter(private val appContext: Context) {

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun getInfo(): Observable<LegalInfoBean> {
        return repo.getUserInfo(AccountHelper.accessToken)
                .doOnNext {
                    AccountManager.getInstance(appContext).updateAccountInfo(it)

                }
                .observeOn(AndroidSchedulers.mainThread(), true)
    }

}
