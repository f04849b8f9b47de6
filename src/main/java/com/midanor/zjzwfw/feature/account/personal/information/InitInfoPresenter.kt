/*
 * Forwards a PatchUserInfoBody to the shared PersonalAccountRepo and delivers completion or error
 * on the Android main thread.
 */
package com.midanor.zjzwfw.feature.account.personal.information

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.PatchUserInfoBody

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class InitInfoPresenter {
    private val repo = PersonalAccountRepo.getInstance()

    fun patchInfo(body: PatchUserInfoBody): Completable {
        return repo.patchUserInfo(body).observeOn(AndroidSchedulers.mainThread())
    }

}
