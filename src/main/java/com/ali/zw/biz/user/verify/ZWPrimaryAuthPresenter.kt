/*
 * Thin presenter that passes primary-auth submission and the nationality-list lookup to singleton
 * repositories, and moves their results onto the Android main thread so subscribers can update
 * views directly.
 */
package com.ali.zw.biz.user.verify

import com.ali.zw.biz.account.AccountAuthRepo
import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ZWPrimaryAuthPresenter {
    private val mAccountAuthRepo = AccountAuthRepo.getInstance()
    private val mPersonalAccountRepo = PersonalAccountRepo.getInstance()

    /**
     * observeOn changes only where completion and errors are delivered; the thread the repository
     * request runs on is left as the repository sets it.
     */
    fun auth(body: PrimaryAuthBody): Completable {
        return mAccountAuthRepo.primaryAuth(body)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchNationalityList(): Single<List<String>> {
        return mPersonalAccountRepo.fetchNationalityList()
                .observeOn(AndroidSchedulers.mainThread())
    }
}
