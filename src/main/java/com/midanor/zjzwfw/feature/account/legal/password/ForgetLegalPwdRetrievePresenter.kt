/*
 * Declares a presenter whose five external methods take a phone, an email or an account plus
 * codes, and return RxJava Completables or Singles of String; the native library loaded in the
 * companion init supplies every body.
 */
package com.midanor.zjzwfw.feature.account.legal.password

import com.midanor.zjzwfw.account.LegalAccountRepo
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Completable
import io.reactivex.Single

class ForgetLegalPwdRetrievePresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.instance

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ForgetLegalPwdRetrievePresenter::class.java)
        }
    }

    external fun sendSmsCaptcha(phone: String): Completable

    external fun checkSmsCaptcha(phone: String, captCha: String): Single<String>

    external fun sendEmailCaptcha(email: String): Completable

    external fun checkEmailCaptcha(email: String, captCha: String): Single<String>

    /**
     * The ticket parameter is a String, the same type that both check methods emit.
     */
    external fun setupNewPwd(accountName: String, password: String, ticket: String, optType: String): Completable
}
