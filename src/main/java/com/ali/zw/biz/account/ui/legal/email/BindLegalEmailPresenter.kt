/*
 * Drives two-step email binding: ask the repo to send a captcha to an address, then check that
 * captcha and bind the email, with completion or errors delivered on the Android main thread.
 */
package com.ali.zw.biz.account.ui.legal.email

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class BindLegalEmailPresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()


    fun sendEmailCaptcha(email: String): Completable {
        return repo.bindEmailSendCaptcha(email)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun bindNewEmail(email: String, captcha: String): Completable {
        return repo.bindEmailCheckCaptcha(email, captcha)
                .flatMapCompletable {
                    repo.bindEmailDoBind(AccountHelper.accessToken, email, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
