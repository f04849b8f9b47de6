/*
 * Binds an email address to the signed-in account in two calls: sendCaptcha requests a code for
 * the address, and bindMail submits the address, that code and the access token in a BindMailBody.
 * Both streams deliver on the Android main thread, so callers can update views in their callbacks.
 */
package com.ali.zw.biz.account.ui.personal.email

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.BindMailBody
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class BindEmailPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    fun sendCaptcha(email: String): Completable {
        // observeOn only moves where results arrive, not where the request runs.
        return repo.bindMailSendEmailCaptcha(email, AccountHelper.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The token is read at call time, not
     * cached.
     */
    fun bindMail(email: String, captcha: String): Maybe<AccountPointTaskBean> {
        return repo.bindMail(
            BindMailBody(
                email = email,
                code = captcha,
                token = AccountHelper.accessToken
            )
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
