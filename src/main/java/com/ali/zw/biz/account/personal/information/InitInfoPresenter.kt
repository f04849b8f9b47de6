/*
 * Forwards an initial profile patch to the shared account repository and delivers its completion
 * or error on the Android main thread.
 */
package com.ali.zw.biz.account.personal.information

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.PatchUserInfoBody

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class InitInfoPresenter {
    private val repo = PersonalAccountRepo.getInstance()

    fun patchInfo(body: PatchUserInfoBody): Completable {

        return repo.patchUserInfo(body).observeOn(AndroidSchedulers.mainThread())
    }
}
