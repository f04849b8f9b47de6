/*
 * Wraps the repository calls for recovering a legal account's password by SMS captcha, email
 * captcha or a security answer, and for setting the new password. Each check returns a
 * Single<String>, and setupNewPwd takes a ticket and an optType from its caller. Every result is
 * observed on the main thread.
 */
package com.ali.zw.biz.account.ui.password

import com.ali.zw.biz.account.LegalAccountRepo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ForgetLegalPwdRetrievePresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun sendSmsCaptcha(phone: String): Completable {
        // The SMS send and check pass "0" as the first repository argument, and the email pair
        // passes "1" to the same calls.
        return repo.retrievePwdSendCaptchaForFr("0", phone).observeOn(AndroidSchedulers.mainThread())
    }

    fun checkSmsCaptcha(phone: String, captCha: String): Single<String> {
        // The repository takes the captcha before the phone, the reverse of this method's
        // parameters.
        return repo.retrievePwdCheckCaptchaForFr("0", captCha, phone).observeOn(AndroidSchedulers.mainThread())
    }

    fun sendEmailCaptcha(email: String): Completable {
        return repo.retrievePwdSendCaptchaForFr("1", email).observeOn(AndroidSchedulers.mainThread())
    }

    fun checkEmailCaptcha(email: String, captCha: String): Single<String> {
        return repo.retrievePwdCheckCaptchaForFr("1", captCha, email).observeOn(AndroidSchedulers.mainThread())
    }

    fun checkQAndA(answer: String, account: String): Single<String> {
        // Unlike the captcha checks, no "0" or "1" selector is passed here.
        return repo.retrievePwdCheckQuestionAndAnswerForFr(answer, account).observeOn(AndroidSchedulers.mainThread())
    }

    fun setupNewPwd(accountName: String, password: String, ticket: String, optType: String): Completable {
        return repo.retrievePwdSetNewPwd(accountName, password, ticket, optType).observeOn(AndroidSchedulers.mainThread())
    }
}
