/*
 * Thin presenter over two shared repository singletons: it forwards the primary auth request and
 * the nationality list fetch, moving results onto the Android main thread so subscribers can
 * update views directly. Nothing runs until the caller subscribes.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import com.midanor.zjzwfw.account.AccountAuthRepo
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PrimaryAuthPresenter {
    private val repo = AccountAuthRepo.getInstance()
    private val personalAccountRepo = PersonalAccountRepo.getInstance()
    fun auth(body: PrimaryAuthBody) : Completable {
        return repo.primaryAuth(body)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchNationalityList() : Single<List<String>> {
        return personalAccountRepo.fetchNationalityList()
                .observeOn(AndroidSchedulers.mainThread())
    }
}
