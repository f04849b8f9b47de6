/*
 * Fetches the user's profile, using the helper's access token by default, and saves each emitted
 * result to the account manager before the caller sees it.
 */
package com.ali.zw.biz.account.personal.information

import android.content.Context

import com.ali.zw.biz.account.AccountManager
import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.personal.PersonInfoBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PersonalInfoPresenter(private val applicationContext:Context) {
    private val repo = PersonalAccountRepo.getInstance()

    fun getInfo(token: String = AccountHelper.accessToken): Observable<PersonInfoBean> {
        return repo.getUserInfo(token)
            .doOnNext {
                // Runs before the switch to the main thread. Passing delayError true below lets
                // items already queued reach the subscriber ahead of an error.
                AccountManager.getInstance(this.applicationContext).updateAccountInfo(it)
            }
            .observeOn(AndroidSchedulers.mainThread(), true)
    }
}
