/*
 * Asks the shared repository to change the legal account's password, then delivers the result on
 * the Android main thread.
 */
package com.ali.zw.biz.account.ui.legal.password

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class ResetLegalPwdPresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun resetPassword(oldPwd: String, newPwd: String): Completable {
        // The access token is read from AccountHelper on every call, not kept in the presenter.
        return repo.resetPassword(oldPwd, newPwd, AccountHelper.accessToken)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
