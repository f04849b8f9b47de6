/*
 * Changes the password of a legal-entity account through a native method that returns an RxJava
 * Completable; repo holds the instance from LegalAccountRepo.getInstance().
 */
package com.midanor.zjzwfw.feature.account.legal.password

import com.ali.zw.biz.account.LegalAccountRepo
import com.j2c.enhance.SoLoad371662184

import io.reactivex.Completable

class ResetLegalPwdPresenter {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ResetLegalPwdPresenter::class.java)
        }
    }

    private val repo = LegalAccountRepo.getInstance()

    /**
     * A Completable carries no value, so subscribers see only completion or an error.
     */
    external fun resetPassword(oldPwd: String, newPwd: String): Completable
}
