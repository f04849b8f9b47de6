/*
 * Changes a signed-in user's password by passing the old and new passwords with the current access
 * token to the repository, delivering completion on the main thread.
 */
package com.ali.zw.biz.account.ui.personal.password

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class ResetPwdPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    fun resetPassword(oldPwd: String, newPwd: String): Completable {
        return repo.resetPassword(oldPwd, newPwd, AccountHelper.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
