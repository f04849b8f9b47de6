/*
 * Fetches the personal user info for a token, by default the one AccountHelper holds, and stores
 * every emitted PersonInfoBean in AccountManager before results reach the caller.
 */
package com.midanor.zjzwfw.feature.account.personal.information

import android.content.Context

import com.midanor.zjzwfw.account.AccountManager
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.helper.AccountHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PersonalInfoPresenter(private val applicationContext: Context) {
    private val repo = PersonalAccountRepo.getInstance()

    fun getInfo(token: String = AccountHelper.accessToken): Observable<PersonInfoBean> {
        // The store runs in doOnNext, upstream of observeOn, so it happens on the repo's emission
        // thread; observeOn's true flag lets queued items reach the subscriber before any error.
        return repo.getUserInfo(token).doOnNext {
            val accountManager = AccountManager.getInstance(applicationContext)
            accountManager.updateAccountInfo(it)
        }.observeOn(AndroidSchedulers.mainThread(), true)
    }

}
