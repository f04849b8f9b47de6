/*
 * Runs the legal-person email binding: one call asks the repository to send a captcha, and the
 * other checks the captcha and then binds. Both deliver their result on the Android main thread.
 */
package com.midanor.zjzwfw.account.ui.legal.email

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class BindLegalEmailPresenter {
    private val repo = LegalAccountRepo.getInstance()

    fun sendEmailCaptcha(email: String): Completable {
        return repo.bindEmailSendCaptcha(email)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun bindNewEmail(email: String, captcha: String): Completable {
        return repo.bindEmailCheckCaptcha(email, captcha)
                .flatMapCompletable { repo.bindEmailDoBind(AccountHelper.accessToken, email, it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
