/*
 * Binds an email to a personal account through two native methods that return RxJava types.
 * sendCaptcha takes the address, and bindMail takes the address together with a captcha.
 */
package com.midanor.zjzwfw.feature.account.personal.email

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.j2c.enhance.SoLoad371662184

import io.reactivex.Completable
import io.reactivex.Maybe

class BindEmailPresenter {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindEmailPresenter::class.java)
        }
    }

    private val repo = PersonalAccountRepo.getInstance()

    external fun sendCaptcha(email: String): Completable

    /**
     * A Maybe may complete without emitting an AccountPointTaskBean, so callers must handle the
     * empty case as well as success and error.
     */
    external fun bindMail(email: String, captcha: String): Maybe<AccountPointTaskBean>
}
